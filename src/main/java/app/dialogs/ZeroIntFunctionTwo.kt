/*
 * Same as ZeroIntFunction: it ignores its integer argument and always returns zero.
 */
package app.dialogs

object ZeroIntFunctionTwo : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return 0
    }
}
