package app.gamelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

/**
 *
 * Error content wrapper for a lazy list.
 *
 * Adds retry button within lazy item scope.
 *
 * @param _modifier Modifier for styling.
 * @param _padding Padding around the button.
 * @param onRetry Retry callback.
 */
class GameGridErrorItems(
    private val _modifier: Modifier,
    private val _padding: PaddingValues,
    private val onRetry: () -> Unit ): (LazyListScope)-> Unit {
    /**
     * Adds exactly one item per call; calling it more than once adds more retry buttons.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // A new RetryButtonItem is built each time the item composes; it holds only the stored
            // values.
            with(RetryButtonItem(_modifier, _padding, onRetry)) { Content() }
        }
    }
}
