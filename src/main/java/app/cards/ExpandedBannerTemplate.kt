/*
 * Builds an ExpandedTemplate from another template's type, layout style, cards, title and body,
 * then adds a header flag.
 */
package app.cards

class ExpandedBannerTemplate(
    template: ExpandedTemplate,
    val isHeaderEnabled: Boolean
) : ExpandedTemplate(
    template.type,
    template.layoutStyle,
    template.cards,
    template.title,
    template.body
) {
    override fun toString(): String {
        return "ExpandedBannerTemplate(" +
                "template=${super.toString()}, " +
                "isHeaderEnabled=$isHeaderEnabled" +
                ")"
    }
}
