package app.belbezo

import a3.ComposeResources
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.Modifier
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.AppTheme
import app.theme.tokens.Dimensions
import app.theme.tokens.Typefaces
import kotlin.jvm.internal.Lambda
import s3.FontFamily
import s3.FontWeight
import v1.TextKt
import x1.Composer

/**
 * Holds the fragment only to read its localized string resource while composing.
 */
class BelbeZoTitle(@JvmField val fragment: DorreRaFragment) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The string comes from the fragment rather than the composer, so it is not refreshed
            // by a configuration change until the fragment recreates this content.
            val string = fragment.getString(R.string.meme_games)
            composer.startReplaceableGroup(-705806115)
            val colors = composer.consume(AppTheme.localColors) as AppColors
            composer.endReplaceableGroup()
            val onBackground = colors.onBackground
            val fontFamily: FontFamily = Typefaces.satoshiFontFamily
            val fontSize = ComposeResources.sp(18)
            val fontWeight = FontWeight.titleWeight
            // The colour, size, weight and family are set directly here, while the theme supplies
            // only the colour value.
            val modifier = PaddingKt.padding(Modifier.Companion, Dimensions.defaultSize.padding)
            TextKt.Text(
                string,
                modifier,
                onBackground,
                fontSize,
                null,
                fontWeight,
                fontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1772592,
                0,
                130960
            )
        }
        return Unit
    }
}
