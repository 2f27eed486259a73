/*
 * Returns the first Int and ignores the String, so (2, "x") gives 2.
 */
package app.faq

object FirstIntSelector : Function2<Int, String, Int> {
    override fun invoke(p1: Int, p2: String): Int = p1
}
