/*
 * Truncates any Number to Int and negates it, so 5.9 gives -5. A null or non-Number argument fails
 * the cast.
 */
package app.webview

internal object NegateIntValue : (Any?) -> Any? {
    override fun invoke(p1: Any?) = -(p1 as Number).toInt()
}
