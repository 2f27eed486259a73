/*
 * Fills a constraint set with entries for three references named "lottie", "desc" and "footer",
 * where margin reaches only the lottie entry through MarginConstraint.
 */
package app.ui.premium

class LottieConstraintSet2(val margin: Float): (e4.s_2)-> Unit {
    override fun invoke(constraintSet: e4.s_2) {
        val lottie = e4.g_2("lottie")
        val desc = e4.e_2("desc")
        val footer = e4.e_2("footer")

        constraintSet.a(lottie,MarginConstraint(margin))
        LottieConstraint(lottie)(desc)
        constraintSet.a.addAll(desc.b)

        BottomConstraint(footer)
        constraintSet.a.addAll(footer.b)
    }
}
