/*
 * Draws the inside of one option card as a column: a bordered image box, then the option's name
 * and description. When selected, the border is 2f wide in the primary color; otherwise it is 0f
 * in the outline color. Only a selected card gets a 24f play/pause button over the image. Its
 * color and icon come from the shared isPlaying holder, and its click runs PlayPauseClickAction.
 * Colors and text styles are read from ThemeLocals at each use.
 */
package dorrera.ui

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import modifiers.ClickModifiers
import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.TimepassTypography as AppTypography
import theme.Palette
import theme.ThemeLocals

class OptionCardContent(
    val selected: Boolean,
    val options: List<AvailableOptionItem>,
    val index: Int,
    val isPlaying: x1.i1_2<Boolean>,
    val screen: DorreRaEditorBottomSheet
) : Lambda<Unit>(3), Function3<e1.o_2, x1.i_2, Int, Unit> {
    override fun invoke(cardScope: e1.o_2, composer: x1.i_2, changed: Int) {
        // Example: changed = 16 gives 16 and 0x51 = 16, so composer.E() may run. changed = 17
        // gives 17 and 0x51 = 17, so the card is built.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            val baseModifier = androidx.compose.ui.e_2.a_2.b
            val columnModifier = androidx.compose.foundation.layout.g_2.e(baseModifier, 1.0f)
            val horizontalAlignment = k2.a_2.a_3.n
            val verticalArrangement = e1.b_2.g
            // Column with the image box and the two text lines
            composer.u(-483455358)
            // The column, the image box and the button each follow the same sequence: a measure
            // policy, the composer.F() and composer.m() values, the j() type check, node creation
            // or reuse, then the three setters.
            val columnPolicy = e1.n_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.u(-1323940314)
            val columnKeyHash = composer.F()
            val columnLocals = composer.m()
            val nodeFactory = f3.e_2.a_2.b_5
            val columnContent = d3.t_2.c(columnModifier)
            // composer.j() must be an x1.d_2. Otherwise a3.l0_2.w() is called and a
            // NullPointerException is thrown, so nothing below runs.
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            // When composer.f() is true, a node is created with nodeFactory; otherwise
            // composer.n() is called instead.
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.n()
            }
            // These three setters are fetched once here and reused by the box and button layouts
            // below.
            val setMeasurePolicy = f3.e_2.a_2.g_4
            uy.k_2.n(composer, columnPolicy, setMeasurePolicy)
            val setLocals = f3.e_2.a_2.f_4
            uy.k_2.n(composer, columnLocals, setLocals)
            val setKeyHash = f3.e_2.a_2.i
            // The key hash is passed on only when composer.f() is true or the slot value differs
            // from it, so an unchanged hash skips the call.
            if (composer.f() || composer.v() != columnKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            an.n_2.j(0, columnContent, x1.r2_2(composer), composer, 2058660585)
            // The image box modifier is full-width and weighted 1.0f, then clipped and bordered
            // with the same 12f radius.
            val weighted = androidx.compose.foundation.layout.a_2.a(
                androidx.compose.foundation.layout.g_2.e(baseModifier, 1.0f), 1.0f, false
            )
            val cornerRadius = 12f
            val clipped = tb.a0_2.F(weighted, l1.g_2.e(cornerRadius))
            val borderWidth = if (selected) 2f else 0f
            val borderColor: Long
            // Each branch opens two u groups under its own key and closes both with J. Either path
            // therefore leaves the composer at the same depth before bordered is built.
            if (selected) {
                composer.u(1259097434)
                composer.u(-705806115)
                val colors = composer.I(ThemeLocals.LocalAppColors) as AppColors
                composer.J()
                borderColor = colors.primary
                composer.J()
            } else {
                composer.u(1259097588)
                composer.u(-705806115)
                val colors = composer.I(ThemeLocals.LocalAppColors) as AppColors
                composer.J()
                borderColor = colors.outline
                composer.J()
            }
            val bordered = tb.a0_2.y(clipped, borderWidth, borderColor, l1.g_2.e(cornerRadius))
            // Box holding the image and the play/pause button
            composer.u(733328855)
            val topStart = k2.a_2.a_3.a
            val boxPolicy = e1.h_2.c(topStart, false, composer)
            composer.u(-1323940314)
            val boxKeyHash = composer.F()
            val boxLocals = composer.m()
            val boxContent = d3.t_2.c(bordered)
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, boxPolicy, setMeasurePolicy)
            uy.k_2.n(composer, boxLocals, setLocals)
            if (composer.f() || composer.v() != boxKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            an.n_2.j(0, boxContent, x1.r2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Loads options[index].imageUrl into a full-width area using the crop value.
            val imageUrl = options[index].imageUrl
            val crop = d3.f_2.a_2.a
            pa.p_2.b(imageUrl, null, androidx.compose.foundation.layout.g_2.e(baseModifier, 1.0f), null, crop, composer, 1573296, 4024)
            // This group is opened whether or not the card is selected, so the composer sees the
            // same group start on both paths.
            composer.u(1259098258)
            if (selected) {
                val center = k2.a_2.a_3.e
                // The button is 24f, placed at the box center and shaped with l1.g_2.a before its
                // background and click are added.
                val buttonModifier = tb.a0_2.F(
                    androidx.compose.foundation.layout.g_2.l(boxScope.c(baseModifier, center), 24f),
                    l1.g_2.a
                )
                val buttonColor: Long
                // While playing, the button uses the primary color; while paused, it uses
                // secondary. Each branch again uses its own u key.
                if (isPlaying.value) {
                    composer.u(1514183850)
                    composer.u(-705806115)
                    val colors = composer.I(ThemeLocals.LocalAppColors) as AppColors
                    composer.J()
                    buttonColor = colors.primary
                    composer.J()
                } else {
                    composer.u(1514184020)
                    composer.u(-705806115)
                    val colors = composer.I(ThemeLocals.LocalAppColors) as AppColors
                    composer.J()
                    buttonColor = colors.secondary
                    composer.J()
                }
                val clickableButton = ClickModifiers.clickable(
                    androidx.compose.foundation.c_2.b(buttonModifier, buttonColor, q2.p0_2.a), false,
                    PlayPauseClickAction(screen, isPlaying), 15
                )
                composer.u(733328855)
                val buttonPolicy = e1.h_2.c(topStart, false, composer)
                composer.u(-1323940314)
                val buttonKeyHash = composer.F()
                val buttonLocals = composer.m()
                val buttonContent = d3.t_2.c(clickableButton)
                if (composer.j() !is x1.d_2) {
                    a3.l0_2.w()
                    throw NullPointerException()
                }
                composer.A()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.n()
                }
                uy.k_2.n(composer, buttonPolicy, setMeasurePolicy)
                uy.k_2.n(composer, buttonLocals, setLocals)
                if (composer.f() || composer.v() != buttonKeyHash) {
                    io.realm.kotlin.internal.interop.f_2.d(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                }
                an.n_2.j(0, buttonContent, x1.r2_2(composer), composer, 2058660585)
                // The icon is 10f, centered inside the 24f button and tinted with
                // Palette.iconTint.
                val iconModifier = boxScope.c(androidx.compose.foundation.layout.g_2.l(baseModifier, 10f), center)
                // The icon and its content description both switch on isPlaying.value: ic_pause
                // with "Pause" while playing, ic_play with "Play" otherwise.
                val painter = k3.c_2.a(
                    if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play, composer
                )
                val tint = Palette.iconTint
                v1.e2_2.a(painter, if (isPlaying.value) "Pause" else "Play", iconModifier, tint, composer, 3080, 0)
                b5.d_2.j(composer)
            }
            com.ironsource.adapters.ironsource.a_2.i(composer)
            a3.l0_2.h(androidx.compose.foundation.layout.g_2.g(baseModifier, 6f), composer)
            // name and description must be non-null, because the !! operator throws a
            // NullPointerException on null and the whole card fails.
            val name = options[index].name!!
            composer.u(-109919804)
            val localTypography = ThemeLocals.LocalAppTypography
            val typography = composer.I(localTypography) as AppTypography
            composer.J()
            // The title and the description each read typography and colors in their own u/J
            // pairs, and both use onBackground.
            val titleStyle = typography.titleStyle
            composer.u(-705806115)
            val localColors = ThemeLocals.LocalAppColors
            val colors = composer.I(localColors) as AppColors
            composer.J()
            v1.s7_2.b(name, null, colors.onBackground, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                composer, 0, 3120, 55290)
            val description = options[index].description!!
            composer.u(-109919804)
            val typography2 = composer.I(localTypography) as AppTypography
            composer.J()
            val bodyStyle = typography2.bodyStyle
            composer.u(-705806115)
            val colors2 = composer.I(localColors) as AppColors
            composer.J()
            v1.s7_2.b(description, null, colors2.onBackground, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, bodyStyle,
                composer, 0, 3120, 55290)
            b5.d_2.j(composer)
        }
    }
}
