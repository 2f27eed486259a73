/*
 * Copies the type, layout style and cards of an existing CollapsedTemplate into a new one and adds
 * a header flag.
 */
package app.cards

class CollapsedBannerTemplate(
    template: CollapsedTemplate,
    val isHeaderEnabled: Boolean
) : CollapsedTemplate(
    template.type,
    template.layoutStyle,
    template.cards
) {
    override fun toString(): String {
        return "CollapsedBannerTemplate(" +
                "template=${super.toString()}, " +
                "isHeaderEnabled=$isHeaderEnabled" +
                ")"
    }
}
