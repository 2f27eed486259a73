/*
 * Maps a list position to the mapper's result for the Int stored there; with
 * ShimmerCategoryProvider every index yields the same key.
 */
package app.belbezo.ui

class IndexedItemMapper(
    private val items: List<Int>,
    mapper: ShimmerCategoryProvider,
) : (Int) -> Any? {

    private val mapper: (Int) -> Any? = mapper

    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        return mapper(items[index])
    }
}
