package app.ui.challenges

import x1.m3_2

/**
 * Tab click handler for the history pager.
 */
class SelectedIndexAction(
    val selectedIndex: Int,
    val onSelected: (Int) -> Unit,
    val indexState: m3_2<Int>
): () -> Unit {
    override fun invoke() {
        val currentIndex = HistoryPagerContent.readIndex(indexState)
        // Clicking the tab that is already selected does not call onSelected again.
        if (this.selectedIndex != currentIndex) {
            this.onSelected(this.selectedIndex)
        }
    }
}
