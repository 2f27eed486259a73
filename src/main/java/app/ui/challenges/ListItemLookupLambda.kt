/*
 * Reads the element of items at the given index and always returns null. An index outside the list
 * throws.
 */
package app.ui.challenges

class ListItemLookupLambda(val items: List<*>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }

}
