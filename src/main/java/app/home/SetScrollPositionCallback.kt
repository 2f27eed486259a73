/*
 * Callback that copies the reported page index and scroll offset into the fragment's fields.
 */
package app.home

internal class SetScrollPositionCallback(private val viewModel: HomeFragment) :
    (Int, Float) -> Unit {
    override fun invoke(index: Int, offset: Float) {
        viewModel.pageIndex = index
        viewModel.scrollOffset = offset
    }
}
