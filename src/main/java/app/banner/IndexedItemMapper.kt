/*
 * Maps an index to itemContent(index, items[index]); an out-of-range index throws.
 */
package app.banner

internal class IndexedItemMapper(
    private val itemContent: Function2<Int, AppShareData, Int>,
    private val items: List<AppShareData>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = itemContent(index, items[index])
}
