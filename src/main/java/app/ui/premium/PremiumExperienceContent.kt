/*
 * Lays out a column holding a localized message and a button below it, both tied to the
 * PremiumExperienceHost passed in. Clicking the button runs StartPremiumExperienceAction, which
 * calls startPremiumExperience on that host. The button label comes from
 * ResumeOrStartButtonContent, which asks the same host whether a game can be resumed. The message
 * colour q2.w_2.e is reused as the first colour given to v1.p0_2.a for the button.
 */
package app.ui.premium

import com.syvalix.timepass.R
import app.theme.tokens.AppFonts
import v1.s7_2
import x1.i_2
import x1.r2_2

class PremiumExperienceContent(private val viewModel: PremiumExperienceHost): (y0.s_2, i_2, Int) -> Unit
{
        override operator fun invoke(scope: y0.s_2, composer: i_2, changed: Int) {
            val companion = androidx.compose.ui.e_2.a_2.b
            val modifier = androidx.compose.foundation.layout.f_2.j(androidx.compose.foundation.layout.f_2.h(companion,
                16f, 0f, 2), 0f, 0f, 0f, 24f, 7)
            // column layout with the message and the button
            composer.u(-483455358)
            val measurePolicy = e1.n_2.a(e1.b_2.c, k2.a_2.a_3.m, composer)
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
            // The message comes from R.string.sit_back_and_enjoy_experience and is drawn at size
            // 18 with AppFonts.primary.
            val text = a3.l0_2.F(R.string.sit_back_and_enjoy_experience, composer)
            val fontFamily = AppFonts.primary
            val fontSize = a3.l0_2.v(18)
            val color = q2.w_2.e
            s7_2.b(text, null, color, fontSize, null, s3.y_2.e, fontFamily, 0L, null, y3.h_2(3), 0L, 0, false, 0, 0, null, null, composer,
                1772928, 0, 130450)
            val buttonModifier = androidx.compose.foundation.layout.f_2.j(androidx.compose.foundation.layout.g_2.e(companion,
                1f), 0f, 10f, 0f, 0f, 13)
            // A new action object is created on each run of this method; it holds only the host
            // reference.
            val onClick = StartPremiumExperienceAction(viewModel)
            val colors = v1.p0_2.a(color, q2.w_2.b, 0L, 0L, composer, 12)
            // The label lambda is wrapped by f2.b_2.b under the fixed key -619242984 with the same
            // viewModel, so the label and the click both read one host.
            v1.t0_2.a(onClick, buttonModifier, false, l1.g_2.a, colors, null, null, null, null,
                f2.b_2.b(composer, -619242984, ResumeOrStartButtonContent(viewModel)), composer, 805306416, 484)
            b5.d_2.j(composer)
        }
}
