/*
 * Fills a lazy list scope with ten padding items, each sized by the given width.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope

class LazyRowItemsContent(
    private val width:Float
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
       scope.items(10) { ListItemPaddingContent(width) }
    }

}
