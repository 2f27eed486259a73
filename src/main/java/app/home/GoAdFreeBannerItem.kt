/*
 * Wraps GoAdFreeBannerContent for one list entry and passes it the same HomeFragment. It builds a
 * full-width modifier and enter and exit transitions that all use the vertical alignment
 * k2.a_2.a_3.j.
 */
package app.home

import f1.b_2
import kotlin.jvm.internal.Lambda
import x1.i_2
import x1.m3_2

class GoAdFreeBannerItem(
    val visibleState: m3_2<Boolean>,
    val fragment: HomeFragment
) : Lambda<Unit>(3), Function3<b_2, i_2, Int, Unit> {

    override fun invoke(scope: b_2, composer: i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            // The flag is inverted: a true value in visibleState gives isVisible false, so true
            // means the banner is hidden.
            val isVisible = !visibleState.getValue()
            val modifier = androidx.compose.foundation.layout.g_2.t(
                androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.b, 1.0F),
                k2.a_2.a_3.n,
                2
            )
            val enterTransition = y0.e0_2.d(null, 3)
            val verticalAlignment = k2.a_2.a_3.j
            androidx.compose.animation.a_2.e(
                isVisible,
                modifier,
                enterTransition.b(y0.e0_2.c(verticalAlignment, null, 13)),
                y0.e0_2.i(verticalAlignment, null, 13).b(y0.e0_2.e(null, 3)),
                null,
                f2.b_2.b(composer, 1496353401, GoAdFreeBannerContent(fragment)),
                composer,
                200112,
                16
            )
        }
    }
}
