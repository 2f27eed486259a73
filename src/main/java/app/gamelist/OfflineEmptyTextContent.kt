/*
 * Builds a two-part string with n3.b_2.a_2(). First you_are_offline_empty_text_one is added
 * through builder.b; then you_are_offline_empty_text_two is added after builder.f(n3.u_2(...)) and
 * closed by builder.d. The result of builder.g() goes to s7_2.c together with a modifier from
 * g_2.e(…, 1f) and f_2.g(…, 40f, 40f). It also receives an n3.d0_2 style carrying textColor, size
 * v(17), line height v(24) and appFontFamily.
 */
package app.gamelist

import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces.satoshiFontFamily as appFontFamily
import com.syvalix.timepass.R
import kotlin.Unit
import kotlin.jvm.functions.Function3
import v1.s7_2

object OfflineEmptyTextContent : Function3<g1.e0_2, x1.i_2, Int, Unit> {
    override fun invoke(
        item: g1.e0_2,
        composer: x1.i_2,
        flags: Int
    ) {
        // Nothing changed and the composer may skip this group.
        if (flags and 0x51 == 16 && composer.i()) {
            composer.E()
            return
        }
        var offlineEmptyTextModifier: androidx.compose.ui.e_2 = androidx.compose.ui.e_2.a_2.b
        // One value feeds both f_2.g arguments, so changing it changes both sides at once.
        val textHorizontalMargin: Float = 40f
        offlineEmptyTextModifier = androidx.compose.foundation.layout.g_2.e(offlineEmptyTextModifier, 1f)
        offlineEmptyTextModifier = androidx.compose.foundation.layout.f_2.g(offlineEmptyTextModifier, textHorizontalMargin, textHorizontalMargin)
        composer.u(1674084212)
        val builder = n3.b_2.a_2()
        val string1: String =
            a3.l0_2.F(
                R.string.you_are_offline_empty_text_one,
                composer
            )
        builder.b(string1)
        // composer.u(1674084212) and this u(1674084360) are each followed by one composer.J, this
        // later one by the first J. The counts therefore match before the colour lookup.
        composer.u(1674084360)
        // The second part of the text is appended with its own span style.
        val spanIndex =
            builder.f(
                n3.u_2(
                    0L,
                    0L,
                    s3.y_2.m,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    65531
                )
            )
        // The finally block passes spanIndex to builder.d even when reading string2 throws. This
        // way the earlier builder.f call is never left without its builder.d.
        try {
            val string2: String =
                a3.l0_2.F(
                    R.string.you_are_offline_empty_text_two,
                    composer
                )
            builder.b(string2)
        } finally {
            builder.d(spanIndex)
        }
        composer.J()
        // builder.g() runs only after builder.d, so both strings are already in the builder when
        // the result is taken.
        val annotatedString = builder.g()
        composer.J()

        val textFontSize = a3.l0_2.v(17)
        val lineHeight0 = a3.l0_2.v(24)
        val fontFamily1 = appFontFamily
        composer.u(-705806115)
        val androidColor = (composer.I(LocalAppColors) as AppColors).textColor
        composer.J()
        s7_2.c(
            annotatedString,
            offlineEmptyTextModifier,
            0L,
            0L,
            null,
            null,
            null,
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
            n3.d0_2(
                androidColor,
                textFontSize,
                s3.y_2.c,
                null,
                fontFamily1,
                0L,
                null,
                null,
                null,
                3,
                lineHeight0,
                null,
                16613336
            ),
            composer,
            48,
            0,
            131068
        )
    }
}
