package app.ui.premium

// Transition spec for animateDp, taken from the footer actions.
class TargetDpProvider(@JvmField val footerActions: WalletHostFragment) : uy.n_2(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as x1.i_2
        composer.u(284654972)
        // This returns the same spec as the initial provider, so both ends of the animation use
        // one timing.
        val spec = footerActions.dpAnimationSpec
        composer.J()
        return spec
    }
}
