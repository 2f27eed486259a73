/*
 * A function object that ignores its argument and always returns null.
 */
package app.friends2

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
