package app.ui.premium

// Transition spec for animateDp, taken from the footer actions.
class InitialDpProvider(@JvmField val footerActions: WalletHostFragment) : uy.n_2(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as x1.i_2
        composer.u(-1008919678)
        // The spec is read fresh on each call, so a change in the footer actions applies to the
        // next transition.
        val spec = footerActions.dpAnimationSpec
        composer.J()
        return spec
    }
}
