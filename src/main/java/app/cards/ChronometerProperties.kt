/*
 * Chronometer settings (duration, expiry and an optional format) layered on a WidgetProperties
 * base that is built from the instance passed in.
 */
package app.cards

import app.widget.WidgetProperties

class ChronometerProperties(
    val duration: Long,
    val expiry: Long,
    val format: String?,
    widgetProperties: WidgetProperties?
) : WidgetProperties(
    widgetProperties
) {
    override fun toString(): String {
        // super.toString() nests the base properties' text inside this one.
        return "ChronometerProperties(" +
                "duration='$duration', " +
                "expiry=$expiry, " +
                "format=$format, " +
                "widgetProperties=${super.toString()}" +
                ")"
    }
}
