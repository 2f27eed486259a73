package app.ui.premium

// Attaches the measurer as design info provider to the semantics.
class DescriptionSemanticsBlock(@JvmField val measurer: e4.h0_2) : uy.n_2(1), Function1<Any?, Any?> {

    /**
     * The measurer is attached on every semantics pass, with nothing else added.
     */
    override fun invoke(p1: Any?): Any? {
        val semantics = p1 as l3.b0_2
        e4.j0_2.a(semantics, measurer)
        return Unit
    }
}
