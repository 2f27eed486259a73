/*
 * A Style whose background color getter override returns this class's own copy of the constructor
 * value.
 */
package app.cards

class LayoutStyle(private val backgroundColor: String?) : Style(backgroundColor) {
    override fun getBackgroundColor(): String? {
        return backgroundColor
    }

    override fun toString(): String {
        return "LayoutStyle(backgroundColor='" + backgroundColor + "')"
    }
}
