/*
 * Rebuilds a Template from another template's type, layout, cards, title, body, footer, both
 * actions and background image, then attaches optional timer properties.
 */
package app.cards

class TimerTemplate(template: Template, val timerProperties: TimerProperties?) : Template(
    template.type,
    template.layoutStyle,
    template.cards,
    template.title,
    template.body,
    template.footer,
    template.primaryAction,
    template.secondaryAction,
    template.backgroundImage
) {
    override fun toString(): String {
        return "Template(template=" + super.toString() + "timerProperties=" + timerProperties + ")"
    }
}
