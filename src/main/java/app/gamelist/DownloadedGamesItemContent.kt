/*
 * Passes the downloaded_games string, the AppColors textColor, appFontFamily and the size from
 * a3.l0_2.v(20) to s7_2.b. It does this inside a node set up with a modifier from f_2.g(…, 6f,
 * 12f) and a policy from e1.h_2.c. Every call runs against the one composer in a fixed order: skip
 * check, node setup, an.n_2.j, the text call, then b5.d_2.j(composer).
 */
package app.gamelist

import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces.satoshiFontFamily as appFontFamily
import com.syvalix.timepass.R
import kotlin.Unit
import kotlin.jvm.functions.Function3
import v1.s7_2
import x1.r2_2

object DownloadedGamesItemContent : Function3<g1.e0_2, x1.i_2, Int, Unit> {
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

        var downloadedTextModifier: androidx.compose.ui.e_2 = androidx.compose.ui.e_2.a_2.b
        downloadedTextModifier =
            androidx.compose.foundation.layout.f_2.g(
                downloadedTextModifier,
                6f,
                12f
            )
        composer.u(733328855)
        val boxMeasurementPolicy =
            e1.h_2.c(
                k2.a_2.a_3.a,
                false,
                composer
            )
        composer.u(-1323940314)
        // groupId is read here, before composer.A, D or n run, and is compared with composer.v()
        // further down.
        val groupId = composer.F()
        val recomposeScopeImpl1 = composer.m()
        val nodeFactory = f3.e_2.a_2.b_5
        val linkedHashStackofGroup = d3.t_2.c(
            downloadedTextModifier
        )
        // Layout nodes can only be emitted with the expected applier.
        if (composer.j() !is x1.d_2) {
            a3.l0_2.w()
        }
        composer.A()
        if (composer.f()) {
            composer.D(nodeFactory)
        } else {
            composer.n()
        }

        uy.k_2.n(
            composer,
            boxMeasurementPolicy,
            f3.e_2.a_2.g_4
        )
        uy.k_2.n(composer, recomposeScopeImpl1, f3.e_2.a_2.f_4)
        val setCompositeKeyHash =
            f3.e_2.a_2.i
        // When composer.f() is true this call runs whatever composer.v() returns. Otherwise it
        // runs only when composer.v() no longer equals groupId.
        if (composer.f() ||
            composer.v() != groupId) {
            io.realm.kotlin.internal.interop.f_2.d(
                groupId,
                composer,
                groupId,
                setCompositeKeyHash
            )
        }
        an.n_2.j(
            0,
            linkedHashStackofGroup,
            r2_2(composer),
            composer,
            2058660585
        )

        val string1: String =
            a3.l0_2.F(
                R.string.downloaded_games,
                composer
            )
        val sp = a3.l0_2.v(20)

        val fontFamily1 = appFontFamily
        val textPlatformStyle =
            s3.y_2.e

        composer.u(-705806115)
        // The cast throws ClassCastException if LocalAppColors yields another type. The same
        // -705806115 bracket surrounds each colour lookup in app.gamelist.
        val androidColor = (composer.I(LocalAppColors) as AppColors).textColor
        composer.J()
        s7_2.b(
            string1,
            null,
            androidColor,
            sp,
            null,
            textPlatformStyle,
            fontFamily1,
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
            1772544,
            0,
            130962
        )
        // Runs after s7_2.b, so the text call stays between an.n_2.j and this final step.
        b5.d_2.j(
            composer
        )

    }
}
