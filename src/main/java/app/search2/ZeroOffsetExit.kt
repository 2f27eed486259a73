/*
 * Maps any size to zero, so the exit animation ends at zero height.
 */
package app.search2

object ZeroOffsetExit : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return 0
    }
}
