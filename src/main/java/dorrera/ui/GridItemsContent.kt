/*
 * Renders one option card per grid index and compares the option's id with selectedId. It keeps a
 * remembered play-state holder for each card and builds a full-width clickable card whose click
 * runs OptionClickAction. The same holder goes to OptionCardContent, so the card's play button and
 * the click action share one state object.
 */
package dorrera.ui

import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import modifiers.ClickModifiers
import app.theme.tokens.TimepassColorScheme as AppColors
import theme.ThemeLocals

class GridItemsContent(
    val screen: DorreRaEditorBottomSheet,
    val selectedId: String,
    val options: List<AvailableOptionItem>
) : Lambda<Unit>(4), Function4<g1.e0_2, Int, x1.i_2, Int, Unit> {
    override fun invoke(itemScope: g1.e0_2, index: Int, composer: x1.i_2, changed: Int) {
        var dirty = changed
        // index is checked only when bits 0x70 are clear: composer.d(index) true adds 32, false
        // adds 16. Example: changed = 128 with d false gives 144, and 144 and 0x2d1 = 144, so
        // composer.E() may run. changed = 0 gives 16, which builds the card.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.d(index)) 32 else 16)
        }
        if ((dirty and 0x2d1) == 144 && composer.i()) {
            composer.E()
        } else {
            val optionId = options[index].id
            val isSelected = selectedId == optionId
            // Remembered play state, seeded from the player
            composer.u(-1807781217)
            // The holder is created from screen.player.isPlaying() only while the slot still holds
            // the empty marker. Later changes in the player do not reseed it.
            var remembered = composer.v()
            val empty = x1.i_2.a_2.a
            if (remembered == empty) {
                remembered = a2_2.O(screen.player.isPlaying(), x1.p3_2.a)
                composer.o(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val isPlaying = remembered as x1.i1_2<Boolean>
            composer.J()
            val fillWidth = androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.b, 1.0f)
            composer.u(-705806115)
            val localColors = ThemeLocals.LocalAppColors
            val colors = composer.I(localColors) as AppColors
            composer.J()
            val withBackground = androidx.compose.foundation.c_2.b(fillWidth, colors.background, q2.p0_2.a)
            // The same 4f radius shapes the clip under the click area and the card shape below, so
            // the two stay matched only if both are changed together.
            val cornerRadius = 4f
            val clickableCard = ClickModifiers.clickable(
                tb.a0_2.F(withBackground, l1.g_2.e(cornerRadius)), false,
                OptionClickAction(options, index, screen, isPlaying), 15
            )
            val shape = l1.g_2.e(cornerRadius)
            composer.u(-705806115)
            val cardColors = composer.I(localColors) as AppColors
            composer.J()
            v1.z0_2.a(
                clickableCard,
                shape,
                e4.j_2.i(cardColors.background, 0L, composer, 0, 14),
                null,
                null,
                f2.b_2.b(composer, -1950508755, OptionCardContent(isSelected, options, index, isPlaying, screen)),
                composer,
                196608,
                24
            )
        }
    }
}
