/*
 * Looks up the item at a numeric index, then always returns null through NullItemSelector.
 */
package app.membership.ui

internal class IndexedNullMapper(
    private val items: List<Pair<*, *>>,
    private val nullSelector: NullItemSelector
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = nullSelector(items[(index as Number).toInt()])
}
