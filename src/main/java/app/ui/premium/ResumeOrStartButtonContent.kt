/*
 * Supplies the button label: R.string.resume_game when the host's canResumeGame returns true,
 * otherwise R.string.get_started.
 */
package app.ui.premium

import com.syvalix.timepass.R
import e1.k1_2
import app.theme.tokens.AppFonts
import v1.s7_2
import x1.i_2

class ResumeOrStartButtonContent(private val viewModel: PremiumExperienceHost): (k1_2, i_2, Int) -> Unit {
    override fun invoke(scope: k1_2, composer: i_2, changed: Int) {
        // The label is drawn unless changed masked with 0x51 equals 16 and composer.i() is true;
        // changed = 16 gives 16, so only composer.E() runs, while changed = 17 gives 17 and the
        // label is drawn.
        when ((0x51 and changed) != 16 || !composer.i()) {
            true -> {
                val text = a3.l0_2.F(
                    when (viewModel.canResumeGame()) {
                        true -> R.string.resume_game
                        false -> R.string.get_started
                    }, composer)
                val fontSize = a3.l0_2.v(16)
                val fontFamily = AppFonts.primary
                s7_2.b(text, null, 0L, fontSize, null, s3.y_2.e, fontFamily, 0L, null, y3.h_2(3), 0L, 0, false, 0, 0, null, null, composer,
                    1772544, 0, 130454)
            }
            false -> composer.E()
        }
    }
}
