package app.fragment

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

internal suspend fun ProfileFragment.resetScroll(scrollTarget: Int?, scrollState: ScrollState) {
    // Only a pending target of 3 is acted on; other values leave the scroll untouched.
    if (scrollTarget == 3) {
        // Scroll back to the top, then clear the pending scroll request
        val delta = 0 - scrollState.value
        scrollState.animateScrollBy(
            value = delta.toFloat(),
            animationSpec = tween()
        )
        // Reset only after the animation finishes so the request is not handled twice.
        baseViewModel.scrollToTopEvent.value = -1
    }
}
