/*
 * Progress bar duration and expiry on top of a WidgetProperties base built from the given
 * instance; toString nests the base text.
 */
package app.cards

import app.widget.WidgetProperties

class ProgressbarProperties(
    val duration: Long,
    val expiry: Long,
    widgetProperties: WidgetProperties?
) : WidgetProperties(
    widgetProperties
) {
    override fun toString(): String {
        return "ProgressbarProperties(" +
                "duration=" + duration +
                ", expiry=" + expiry +
                ", widgetProperties=" + super.toString() +
                ')'
    }
}
