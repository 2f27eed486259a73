/*
 * Truncates any Number to Int and negates it, so 2.7 gives -2. A null or non-Number argument fails
 * the cast.
 */
package app.webview

object NegateInt : (Any?) -> Any? {
    override fun invoke(p1: Any?) = -(p1 as Number).toInt()
}
