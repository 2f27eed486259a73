/*
 * Base collapsed template holding a type, an optional layout style and a card list, which
 * CollapsedBannerTemplate copies.
 */
package app.cards

open class CollapsedTemplate(
    val type: String, val layoutStyle: LayoutStyle?,
    val cards: List<Card>
) {
    override fun toString(): String {
        return "CollapsedTemplate(" +
                "type='$type', " +
                "layoutStyle=$layoutStyle, " +
                "cards=$cards" +
                ")"
    }
}
