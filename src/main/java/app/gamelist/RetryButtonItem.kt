package app.gamelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Retry button composable within LazyItemScope.
 *
 * Button that triggers retry callback when clicked.
 *
 * @param _modifier Modifier for styling.
 * @param _padding Padding applied around the button.
 * @param onRetry Callback when button clicked.
 */
class RetryButtonItem(
    private val _modifier: Modifier,
    private val _padding: PaddingValues,
    private val onRetry:()-> Unit) {

    /**
     * Needs LazyItemScope as receiver, so it can only be called from inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content(){
        // The padding is appended to the caller's modifier, and the icon comes from the shared
        // lambda, so the button's look is defined in one place.
        OutlinedIconButton(
            onClick = onRetry,
            modifier = _modifier.padding(_padding),
            content = RetryButtonPreviews.retryButtonLambda)
    }
}
