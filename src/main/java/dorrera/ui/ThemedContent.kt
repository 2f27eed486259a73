/*
 * Builds the dialog's top bar, with TitleText supplying the title, TopBarContent the actions, and
 * five colors passed to v1.w7_2. The container uses the theme background and the scrolled
 * container the fixed q2.w_2.k. Navigation, title and action content all use onBackground.
 */
package dorrera.ui

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.theme.tokens.TimepassColorScheme as AppColors
import theme.ThemeLocals

class ThemedContent(
    val host: MemeImageSelectionFragment
) : Lambda<Unit>(2), Function2<x1.i_2, Int, Unit> {
    override fun invoke(composer: x1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val title = f2.b_2.b(composer, 905400268, TitleText(host))
            val actions = f2.b_2.b(composer, 2040340417, TopBarContent(host))
            // Each of the four theme reads sits in its own u/J pair keyed -705806115 on the same
            // local. Removing a read means removing its whole pair.
            composer.u(-705806115)
            val localColors = ThemeLocals.LocalAppColors
            val colors = composer.I(localColors) as AppColors
            composer.J()
            val containerColor = colors.background
            val scrolledContainerColor = q2.w_2.k
            composer.u(-705806115)
            val colors1 = composer.I(localColors) as AppColors
            composer.J()
            val navigationIconColor = colors1.onBackground
            composer.u(-705806115)
            val colors2 = composer.I(localColors) as AppColors
            composer.J()
            val titleColor = colors2.onBackground
            composer.u(-705806115)
            val colors3 = composer.I(localColors) as AppColors
            composer.J()
            val actionIconColor = colors3.onBackground
            v1.k0_2.a(
                title, null, null, actions, null,
                v1.w7_2(containerColor, scrolledContainerColor, navigationIconColor, titleColor, actionIconColor),
                composer, 3078, 86
            )
        }
    }
}
