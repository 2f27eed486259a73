/*
 * A click action for one tab that calls onSelected with its index only when indexState holds a
 * different index, so tapping the current tab does nothing.
 */
package app.ui.challenges

import androidx.compose.runtime.State

class SelectedIndexAction(
    val selectedIndex: Int,
    val onSelected: (Int) -> Unit,
    val indexState: State<Int>
): () -> Unit {
    override fun invoke() {
        val currentIndex = HistoryPagerContent.readIndex(indexState)
        if (this.selectedIndex != currentIndex) {
            this.onSelected(this.selectedIndex)
        }
    }
}
