/*
 * A Style subclass that adds a text color and appends the base style's text in toString.
 */
package app.cards

class ChronometerStyle(val textColor: String?) : Style("") {
    override fun toString(): String {
        return "ChronometerStyle(" +
                "textColor=$textColor, " +
                "style=${super.toString()}" +
                ")"
    }
}
