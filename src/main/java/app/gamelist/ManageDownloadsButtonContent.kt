/*
 * Passes the manage_downloaded_games string, the AppColors accentColor, appFontFamily, size
 * a3.l0_2.v(16) and y3.h_2(3) to s7_2.b. Its arguments match TryAgainButtonContent except for the
 * string and the colour.
 */
package app.gamelist

import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces.satoshiFontFamily as appFontFamily
import com.syvalix.timepass.R
import e1.k1_2
import kotlin.Unit
import kotlin.jvm.functions.Function3
import v1.s7_2

object ManageDownloadsButtonContent : Function3<k1_2, x1.i_2, Int, Unit> {

    override fun invoke(
        scope: k1_2,
        composer: x1.i_2,
        flags: Int
    ) {
        // Nothing changed and the composer may skip this group.
        if (flags and 0x51 == 16 && composer.i()) {
            composer.E()
            return
        }
        val text: String =
            a3.l0_2.F(
                R.string.manage_downloaded_games,
                composer
            )
        composer.u(-705806115)
        // This is the only text in app.gamelist that reads accentColor. The cast throws
        // ClassCastException when LocalAppColors holds another type.
        val androidColor = (composer.I(LocalAppColors) as AppColors).accentColor
        composer.J()
        s7_2.b(
            text,
            null,
            androidColor,
            a3.l0_2.v(16),
            null,
            s3.y_2.e,
            appFontFamily,
            0L,
            null,
            y3.h_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            1772544,
            0,
            130450
        )
    }

}
