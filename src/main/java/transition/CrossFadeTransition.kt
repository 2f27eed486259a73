package transition

import crossfade.TransitionParams
import source.DataSource
import results.ErrorResult
import results.ImageResult
import results.SuccessResult

/**
 * A [Transition] which animates from the [target]'s current drawable to the [dataSource]'s drawable.
 *
 * @param durationMillis The duration of the transition animation in milliseconds.
 * @param crossFadeEnabled Passed on to [TransitionParams].
 */
class CrossFadeTransition(
    val target: DrawableTarget,
    val dataSource: ImageResult,
    val durationMillis: Int,
    val crossFadeEnabled: Boolean,
) : Transition {

    init {
        // Zero or negative durations throw IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The drawable shown now becomes the start of the animation and may be null.
        val drawable = target.drawable
        // Cross-fading is on for errors and for successes not served from the memory cache.
        val transitionDrawable = TransitionParams(
            start = drawable,
            end = dataSource.drawable,
            request = dataSource.request.imageRequest,
            durationMillis = durationMillis,
            crossFade = dataSource !is SuccessResult || !dataSource.fromMemoryCache,
            crossFadeEnabled = crossFadeEnabled,
        )

        when (dataSource) {
            is SuccessResult -> target.onSuccess(transitionDrawable)
            is ErrorResult -> target.onError(transitionDrawable)
        }
    }

    /**
     * A [TransitionFactory] that constructs [CrossFadeTransition]s for successful results
     * and [DirectTransition]s otherwise.
     *
     * NOTE: The transition [durationMillis] is 100ms by default.
     *
     * @param durationMillis The duration of the transition animation in milliseconds.
     * @param crossFadeEnabled Passed on to [TransitionParams].
     */
    data class CrossFadeFactory(
        val durationMillis: Int = 100,
        val crossFadeEnabled: Boolean = false,
    ) : Transition.TransitionFactory {

        /**
         * Rejects non-positive durations when the factory is built, not when a transition is
         * created.
         */
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            // Errors are shown immediately, with no animation.
            if (result !is SuccessResult) return DirectTransition(target, result)

            // Results from the memory cache are shown without an animation.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return DirectTransition(target, result)
            }

            return CrossFadeTransition(
                target = target,
                dataSource = result,
                durationMillis = durationMillis,
                crossFadeEnabled = crossFadeEnabled
            )
        }
    }
}
