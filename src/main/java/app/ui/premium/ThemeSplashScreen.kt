/*
 * Builds a column holding one Android view, made by ThemeSplashViewFactory, that plays the
 * theme-switch animation and is tied to the shared animation state and the wallet fragment. The
 * column's modifier is tagged "lottie" through androidx.compose.ui.layout.a_2.b, and the view gets
 * its own modifier built from companion and 0.5f. ThemeLottieViewPlayer is also passed to b4.c_2.a
 * beside the factory.
 */
package app.ui.premium

import x1.i1_2
import x1.i_2
import x1.r2_2

class ThemeSplashScreen(private val state: i1_2<AnimationState>,
                        private val wallet: WalletHostFragment) : (i_2, Int) -> Unit
{
    override fun invoke(composer: i_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.i() is true, only composer.E() runs;
        // changed = 6 gives 6 and 0xb = 2, so nothing is built, while changed = 0 gives 0 and the
        // column is built.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val companion = androidx.compose.ui.e_2.a_2.b
            val modifier = androidx.compose.ui.layout.a_2.b(companion, "lottie")
            val horizontalAlignment = k2.a_2.a_3.n
            val verticalArrangement = e1.b_2.e
            // column layout with the lottie view
            composer.u(-483455358)
            val measurePolicy = e1.n_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.u(-1323940314)
            val compositeKeyHash = composer.F()
            val localMap = composer.m()
            val factory = f3.e_2.a_2.b_5
            val skippableUpdate = d3.t_2.c(modifier)
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
            }
            composer.A()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
            uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
            val setCompositeKeyHash = f3.e_2.a_2.i
            if (composer.f() || composer.v() != compositeKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            an.n_2.j(0, skippableUpdate, r2_2(composer), composer, 2058660585)
            val lottieModifier = androidx.compose.foundation.layout.g_2.d(companion, 0.5f)
            // A new factory is made on each run of this branch, carrying the same state and wallet
            // references.
            val vf = ThemeSplashViewFactory(state, wallet)
            b4.c_2.a(vf, lottieModifier, null, ThemeLottieViewPlayer, null, composer, 3120, 20)
            b5.d_2.j(composer)
        }
    }
}
