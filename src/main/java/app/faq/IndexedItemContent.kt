/*
 * Produces a list item's key by passing an index and the item at that index to keyFactory; an
 * index outside the list throws.
 */
package app.faq

class IndexedItemContent(
    keyFactory: Function2<Int, String, Any>,
    items: List<String>
) : (Int) -> Any {

    val keyFactory: Function2<Int, String, Any> = keyFactory

    val items: List<String> = items

    override fun invoke(index: Int): Any {
        return keyFactory.invoke(index, items[index])
    }
}
