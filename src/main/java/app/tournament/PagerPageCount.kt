/*
 * Supplies a constant page count of two for the loading pager.
 */
package app.tournament

object PagerPageCount : () -> Int {
    override fun invoke(): Int = 2
}
