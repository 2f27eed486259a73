package app.gamelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

/**
 * Loading content wrapper for a lazy list.
 *
 * Adds loading content within lazy list scope.
 *
 * @param _modifier Modifier for styling.
 * @param _padding Padding around the content.
 */
class GameGridErrorContent(
    private val _modifier: Modifier,
    private val _padding: PaddingValues
) : (LazyListScope) -> Unit {
    /**
     * Adds one item with a loading indicator; despite the class name it shows no error UI.
     */
    override fun invoke(item : LazyListScope) {
        item.item {
            // Builds the content holder inside the item so the indicator uses this item's scope.
            with(GameItemGridContent(_modifier, _padding)) { Content() }
        }
    }

}
