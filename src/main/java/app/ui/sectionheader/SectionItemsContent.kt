/*
 * Adapts a receiver-style row lambda to the two-argument form that items() expects, passing the
 * scope as the receiver and the index straight through.
 */
package app.ui.sectionheader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SectionItemsContent(
    private val content: @Composable (LazyItemScope.(index: Int) -> Unit)
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        content(scope, index)
    }
}
