/*
 * A function object that ignores its integer argument and always returns 0.
 */
package app.dialogs

object ZeroIntFunction : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return 0
    }
}
