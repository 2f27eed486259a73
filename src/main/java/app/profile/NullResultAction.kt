/*
 * One-argument function that ignores its input and returns null.
 */
package app.profile

internal object NullResultAction : (Any?) -> Any? {
    override fun invoke(args: Any?) = null
}
