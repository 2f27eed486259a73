/*
 * Base style holding a background color; toString calls the overridable getter, so subclasses
 * print their own value.
 */
package app.cards

open class Style(private val backgroundColor: String?) {
    open fun getBackgroundColor(): String? = backgroundColor

    override fun toString(): String {
        return "Style(backgroundColor=" + "'${getBackgroundColor()}')"
    }
}
