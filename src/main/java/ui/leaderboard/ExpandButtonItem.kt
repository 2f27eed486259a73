package ui.leaderboard

import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColorScheme
import v1.p0_2
import v1.t0_2
import x1.i1_2

/**
 * List item with the button that expands or collapses the leaderboard list.
 */
class ExpandButtonItem(
    val modifier: androidx.compose.ui.e_2,
    val onClick: () -> Unit,
    val isExpanded: i1_2<Boolean>
) : (f1.b_2, x1.i_2, Int) -> Unit {

    override fun invoke(itemScope: f1.b_2, composer: x1.i_2, changed: Int) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            // Fills the full width first, then applies the caller's modifier on top.
            val buttonModifier = androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.b, 1.0f)
                .n(modifier)
            val contentPadding = p0_2.a
            composer.u(-705806115)
            val colors = composer.I(AppTheme.LocalColors) as TimepassColorScheme
            composer.J()
            // Only the container colour is overridden, with the theme background; the other button
            // colours keep their defaults.
            val buttonColors = p0_2.f(0L, colors.background, composer, 13)
            val content = f2.b_2.b(composer, -1637972918, ExpandToggleButton(isExpanded))
            t0_2.d(onClick, buttonModifier, false, null, buttonColors, null, null, null, null, content, composer, 805306368, 492)
        }
    }
}
