/*
 * Keeps pull-to-refresh state in snapshot values, so composables that read it recompose when it
 * changes. setRefreshing updates the refreshing flag, the threshold and the refreshing offset, and
 * it launches indicator animations in the given scope. Those animations write _animatedOffset and
 * all run through one MutatorMutex, so a newer animation cancels the older one. The public offset
 * is derived from this state through OffsetCalculator.
 */
package pullrefresh

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A state object that can be hoisted to control and observe pull-to-refresh state.
 *
 * [isRefreshing] reflects whether the component is currently refreshing or not.
 */

@Stable
class PullRefreshState internal constructor(
    private val animationScope: CoroutineScope,
    private val onRefreshState: State<() -> Unit>,
    refreshingOffset: Float,
    refreshThreshold: Float
) {
    private val mutatorMutex: MutatorMutex = MutatorMutex()

    val refreshThreshold: Float
        get() = refreshThreshold_.floatValue

    private val refreshThreshold_: MutableFloatState = mutableFloatStateOf(refreshThreshold)

    private val refreshOffset_: MutableFloatState = mutableFloatStateOf(refreshingOffset)

    internal fun setRefreshing(
        value: Boolean,
        newThreshold: Float,
        newRefreshingOffset: Float
    ) {
        // Example: going from not refreshing to refreshing while the offset changes from 50 to 80
        // first launches an animation toward 50. It then stores 80 and, because isRefreshing is
        // now true, launches a second animation toward 80, which cancels the first through the
        // mutex.
        val set = {
            if (isRefreshing != value) {
                refreshing_.value = value
                _dragOffset.floatValue = 0f //transition dragOffset to 0
                val target = if (value) refreshOffset_.floatValue else 0f
                animateIndicatorTo(target)
            }
            refreshThreshold_.floatValue = newThreshold
            if (refreshOffset_.floatValue != newRefreshingOffset) {
                refreshOffset_.floatValue = newRefreshingOffset
                if (isRefreshing) {
                    animateIndicatorTo(newRefreshingOffset)
                }
            }
        }

        set()
    }

    // Animates the indicator position to the given offset, cancelling any running animation.
    private fun animateIndicatorTo(offset: Float) = animationScope.launch {
        mutatorMutex.mutate {
            // Starts from the current animated position, so an interrupted animation continues
            // from where it stopped instead of jumping.
            animate(_animatedOffset.floatValue, offset) { value, _ ->
                _animatedOffset.floatValue = value
            }
        }
    }

    private val offsetState: State<Float> = derivedStateOf(OffsetCalculator(this))

    /**
     * Value derived from the current pull state.
     */
    val offset: Float
        get() = offsetState.value

    private val refreshing_: MutableState<Boolean> = mutableStateOf(false)

    val isRefreshing: Boolean
        get() = refreshing_.value

    val _animatedOffset = mutableFloatStateOf(0f)
    val _dragOffset = mutableFloatStateOf(0f)
}
