/*
 * Ignores its argument and always returns null.
 */
package app.membership.ui

internal object NullItemSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
