package app.belbezo

import app.types.ShadowModifiers
import androidx.compose.ui.Modifier
import app.friends.search.AppUtils
import f2.ComposableBlocks
import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.AppTheme
import kotlin.jvm.internal.Lambda
import v1.AppBarColors
import v1.AppBars
import x1.Composer

/**
 * Builds the top bar whose title is the shared template heading and whose navigation slot is the
 * close icon.
 */
class BelbeZoScaffold(@JvmField val fragment: DorreRaFragment) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The modifier adds an elevation of 2 with the other shadow arguments left at
            // defaults.
            val modifier = ShadowModifiers.shadow(Modifier.Companion, 2, null, false, 0L, 0L, 30)
            // Each theme read runs in its own group with the same key, so the four reads keep
            // stable slots; three of the values are onBackground.
            composer.startReplaceableGroup(-705806115)
            val localColors = AppTheme.localColors
            val colors = composer.consume(localColors) as AppColors
            composer.endReplaceableGroup()
            val background = colors.background
            composer.startReplaceableGroup(-705806115)
            val colors1 = composer.consume(localColors) as AppColors
            composer.endReplaceableGroup()
            val onBackground = colors1.onBackground
            composer.startReplaceableGroup(-705806115)
            val colors2 = composer.consume(localColors) as AppColors
            composer.endReplaceableGroup()
            val onBackground2 = colors2.onBackground
            composer.startReplaceableGroup(-705806115)
            val colors3 = composer.consume(localColors) as AppColors
            composer.endReplaceableGroup()
            // Background is the bar container colour and onBackground fills the other three colour
            // roles.
            val appBarColors: AppBarColors = AppUtils.appBarColors(
                background,
                onBackground,
                colors3.onBackground,
                onBackground2,
                composer,
                2
            )
            AppBars.TopBar(
                DorreRaComposables.chooseTemplateTitle,
                modifier,
                ComposableBlocks.rememberComposableBlock(composer, 1581546847, CloseIconContent(fragment)),
                null,
                null,
                appBarColors,
                composer,
                438,
                88
            )
        }
        return Unit
    }
}
