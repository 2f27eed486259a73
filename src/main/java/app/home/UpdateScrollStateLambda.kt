/*
 * Stores the latest page index and scroll offset on the fragment.
 */
package app.home

class UpdateScrollStateLambda(private val receiver: HomeFragment) : (Int, Float) -> Unit {

    override fun invoke(index: Int, offset: Float) {
        receiver.pageIndex = index
        receiver.scrollOffset = offset
    }
}
