/*
 * Tags a card and widget with template data and offers a bit-flag test on the card id.
 */
package app.campaign

import app.template.TemplateData

class TemplateTrackingMeta(
    val cardId: Int,
    val widgetId: Int,
    templateName: TemplateData?
) {
    val kind = 1
    val templateName: Any? = templateName

    /**
     * True only when every bit of flag is set in cardId: cardId 6 with flag 2 gives true, with
     * flag 3 gives false (6 and 3 is 2), and flag 0 is always true.
     */
    fun hasFlag(flag: Int): Boolean {
        return (cardId and flag) == flag
    }

    override fun toString(): String {
        return when(kind) {
            0 -> "TemplateTrackingMeta(templateName='${templateName as String?}', cardId=${cardId}, widgetId=$widgetId)"
            else -> super.toString()
        }
    }

}
