/*
 * Ignores its argument and always returns null, whatever the input.
 */
package app.downloads

object NullKeySelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
