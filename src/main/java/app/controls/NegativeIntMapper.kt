/*
 * Truncates any Number to Int and negates it, so 3.7 gives -3; null or other types throw.
 */
package app.controls

object NegativeIntMapper : (Any?) -> Int {

    override fun invoke(value: Any?): Int {
        return -(value as Number).toInt()
    }
}
