/*
 * Returns its Boolean argument unchanged, so true maps to true.
 */
package app.faq

object BooleanIdentity : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean = p1
}
