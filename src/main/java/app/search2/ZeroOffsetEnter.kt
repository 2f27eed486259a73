/*
 * Maps any size to zero, so the enter animation starts at zero height.
 */
package app.search2

object ZeroOffsetEnter : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return 0
    }
}
