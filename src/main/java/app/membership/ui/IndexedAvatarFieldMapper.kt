/*
 * Maps an index, given as any Number, to the uuid of the AvatarItem at that position in items.
 */
package app.membership.ui

internal class IndexedAvatarFieldMapper(
    private val items: List<Pair<*, *>>,
    private val fieldSelector: AvatarItemFieldSelector
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any = fieldSelector(items[(index as Number).toInt()])
}
