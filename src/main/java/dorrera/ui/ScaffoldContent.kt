/*
 * Lays out the option grid inside the scaffold body with three fixed columns at full size on the
 * theme background. It is padded by the scaffold's innerPadding and then by 12f, with 12f spacing
 * both ways and GridContent supplying the items.
 */
package dorrera.ui

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import app.theme.tokens.TimepassColorScheme as AppColors
import theme.ThemeLocals

class ScaffoldContent(
    val screen: DorreRaEditorBottomSheet,
    val selectedId: String,
    val options: List<AvailableOptionItem>
) : Lambda<Unit>(3), Function3<e1.c1_2, x1.i_2, Int, Unit> {
    override fun invoke(innerPadding: e1.c1_2, composer: x1.i_2, changed: Int) {
        var dirty = changed
        // innerPadding is checked only when bits 0xe are clear: composer.K true adds 4, false adds
        // 2. Example: changed = 16 with K false gives 18, and 18 and 0x5b = 18, so composer.E()
        // may run. With K true, 20 and 0x5b = 16, so the grid is built.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.K(innerPadding)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.i()) {
            composer.E()
        } else {
            // Three fixed columns
            val columns = g1.a_2.a_3(3)
            val fillSize = androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.e_2.a_2.b, 1.0f)
            composer.u(-705806115)
            val colors = composer.I(ThemeLocals.LocalAppColors) as AppColors
            composer.J()
            val padded = androidx.compose.foundation.layout.f_2.e(
                androidx.compose.foundation.c_2.b(fillSize, colors.background, q2.p0_2.a), innerPadding
            )
            val spacing = 12f
            val gridModifier = androidx.compose.foundation.layout.f_2.h(padded, spacing, 0.0f, 2)
            val spacedBy = e1.b_2.g(spacing)
            val spacedBy2 = e1.b_2.g(spacing)
            g1.l_2.b(1769472, 412, null, spacedBy2, spacedBy, null, columns, null, composer, gridModifier,
                GridContent(screen, selectedId, options), false, false)
        }
    }
}
