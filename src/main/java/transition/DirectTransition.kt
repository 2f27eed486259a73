/*
 * Passes the result's drawable straight to the target with no animation, routing success results
 * to onSuccess and error results to onError. Every instance of the nested factory compares equal
 * to every other, so any one can stand in for another.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * A [Transition] which sets the image drawable immediately.
 */
class DirectTransition(
    val target: DrawableTarget,
    val dataSource: ImageResult,
) : Transition {

    override fun transition() {
        when (dataSource) {
            is SuccessResult -> target.onSuccess(dataSource.drawable)
            is ErrorResult -> target.onError(dataSource.drawable)
        }
    }

    class DirectTransitionFactory : Transition.TransitionFactory {

        override fun create(target: DrawableTarget, result: ImageResult) =
            DirectTransition(target, result)

        override fun equals(other: Any?) = other is DirectTransitionFactory

        override fun hashCode() = javaClass.hashCode()
    }
}
