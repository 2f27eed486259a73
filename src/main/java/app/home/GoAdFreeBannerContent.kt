/*
 * Builds the go-ad-free banner body as a three-argument lambda: a column holding a section-title
 * label followed by a PremiumButton. The label shows the go_ad_free string in the theme's
 * onBackground colour with the sectionTitle typography. The button's action is a
 * PremiumActionLambda on the same HomeFragment. GoAdFreeBannerItem creates one of these per
 * composition and passes in its own fragment, so both share it.
 */
package app.home

import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColorScheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import app.gamelist.PremiumButton
import kotlin.jvm.internal.Lambda
import v1.s7_2
import x1.i_2

class GoAdFreeBannerContent(
    val fragment: HomeFragment
) : Lambda<Unit>(3), Function3<y0.s_2, i_2, Int, Unit> {

    override fun invoke(scope: y0.s_2, composer: i_2, changed: Int) {
        val companion = androidx.compose.ui.e_2.a_2.b
        val columnModifier = androidx.compose.foundation.layout.f_2.j(companion, 0.0F, 12.0F, 0.0F, 0.0F, 13)

        // Column layout node: measure policy, node creation and content
        composer.u(-483455358)
        val measurePolicy = e1.n_2.a(e1.b_2.c, k2.a_2.a_3.m, composer)
        composer.u(-1323940314)
        val compositeKeyHash = composer.F()
        val localMap = composer.m()
        val constructor = f3.e_2.a_2.b_5
        val skippableContent = d3.t_2.c(columnModifier)
        // If composer.j() is not an x1.d_2, a3.l0_2.w() runs and a NullPointerException is thrown,
        // so none of the banner below is built in that case.
        if (composer.j() !is x1.d_2) {
            a3.l0_2.w()
            throw NullPointerException()
        }
        composer.A()
        if (composer.f()) {
            composer.D(constructor)
        } else {
            composer.n()
        }
        uy.k_2.n(composer, measurePolicy, f3.e_2.a_2.g_4)
        uy.k_2.n(composer, localMap, f3.e_2.a_2.f_4)
        val setCompositeKeyHash = f3.e_2.a_2.i
        if (composer.f() || composer.v() != compositeKeyHash) {
            io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        an.n_2.j(0, skippableContent, x1.r2_2(composer), composer, 2058660585)

        // The label's modifier takes its size from TimepassDefaults.defaultSize.padding, so
        // changing that shared default also moves this label.
        val textModifier = androidx.compose.foundation.layout.f_2.h(
            companion,
            TimepassDefaults.defaultSize.padding,
            0.0F,
            2
        )
        val text = a3.l0_2.F(com.syvalix.timepass.R.string.go_ad_free, composer)
        composer.u(-705806115)
        // The cast throws ClassCastException if AppTheme.localColors ever provides something other
        // than a TimepassColorScheme.
        val colors = composer.I(AppTheme.localColors) as TimepassColorScheme
        composer.J()
        s7_2.b(
            text, textModifier, colors.onBackground, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            Typefaces.typography.sectionTitle, composer, 48, 1572864, 65528
        )

        PremiumButton(PremiumActionLambda(fragment), composer, 0)

        composer.J()
        composer.p()
        composer.J()
        composer.J()
    }

}
