/*
 * Sets up a node with a modifier from g_2.e(…, 1f) and a policy from e1.n_2.a(e1.b_2.e,
 * k2.a_2.a_3.n). Inside it, the ic_no_connection_state drawable goes through q0_2.a, then the
 * you_are_offline string goes through s7_2.b with textColor, appFontFamily and size v(20). The
 * composer sequence matches DownloadedGamesItemContent: skip check, node setup, an.n_2.j, content,
 * then b5.d_2.j(composer).
 */
package app.gamelist

import app.compose.modifier.q0_2
import app.theme.tokens.TimepassColorScheme as AppColors
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.Typefaces.satoshiFontFamily as appFontFamily
import com.syvalix.timepass.R
import kotlin.Unit
import kotlin.jvm.functions.Function3
import v1.s7_2
import x1.r2_2

object OfflineItemContent : Function3<g1.e0_2, x1.i_2, Int, Unit> {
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
        var offlineModifier: androidx.compose.ui.e_2 = androidx.compose.ui.e_2.a_2.b
        offlineModifier = androidx.compose.foundation.layout.g_2.e(offlineModifier, 1f)

        val horizontalArrangement = e1.b_2.e
        val horizontalAlignment = k2.a_2.a_3.n
        composer.u(-483455358)
        val maybeCachedBoxMeasurePolicy =
            e1.n_2.a(
                horizontalArrangement,
                horizontalAlignment,
                composer
            )
        composer.u(-1323940314)
        // groupId is taken before composer.A, D or n run and is compared with composer.v() below.
        val groupId = composer.F()
        val recomposeScopeImpl1 = composer.m()
        val nodeFactory = f3.e_2.a_2.b_5
        val linkedHashStackofGroup = d3.t_2.c(
            offlineModifier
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
            maybeCachedBoxMeasurePolicy,
            f3.e_2.a_2.g_4
        )
        uy.k_2.n(composer, recomposeScopeImpl1, f3.e_2.a_2.f_4)
        val setCompositeKeyHash =
            f3.e_2.a_2.i
        // With composer.f() true this runs whatever composer.v() returns. Otherwise it runs only
        // when composer.v() no longer equals groupId.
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

        // q0_2.a runs before s7_2.b, so the drawable precedes the text among the node's content
        // calls.
        q0_2.a(
            k3.c_2.a(
                R.drawable.ic_no_connection_state,
                composer
            ),
            "no connection state",
            null,
            null,
            null,
            0f,
            null,
            composer,
            56,
            124
        )
        val string1: String =
            a3.l0_2.F(
                R.string.you_are_offline,
                composer
            )
        val fontFamily1 = appFontFamily
        val textPlatformStyle =
            s3.y_2.e
        val sp = a3.l0_2.v(20)
        composer.u(-705806115)
        // The cast throws ClassCastException if LocalAppColors yields something other than
        // AppColors.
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
        // Last step, after both content calls, as at the end of DownloadedGamesItemContent.
        b5.d_2.j(
            composer
        )
    }
}
