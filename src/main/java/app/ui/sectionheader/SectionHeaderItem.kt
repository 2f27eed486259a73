/*
 * Lazy-list item content that renders one SectionHeader from fixed text, an expanded flag and a
 * click callback, so a header can be passed where item content is expected.
 */
package app.ui.sectionheader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SectionHeaderItem(
    private val sectionHeader: String,
    private val expanded: Boolean,
    private val onHeaderClicked: () -> Unit
) :
    @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(
            text = sectionHeader,
            expanded = expanded,
            onHeaderClicked = onHeaderClicked
        )
    }
}
