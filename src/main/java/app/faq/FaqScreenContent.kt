package app.faq

import app.compose.modifier.q0_2
import app.types.w0_2
import a3.l0_2
import app.theme.tokens.AppColorScheme
import app.theme.tokens.AppTheme
import app.friends.search.m0_2
import b00.y_2
import com.syvalix.timepass.R
import e1.d1_2
import f1.n0_2
import q2.p0_2
import q2.w_2
import tb.a0_2
import v1.d2_2
import v1.s7_2
import x1.h1_2
import x1.k0_2
import x1.r2_2

class FaqScreenContent(
    val model: FaqsFragment
) : uy.n_2<Unit>(2), Function2<x1.i_2, Int, Unit> {

    override fun invoke(
        composer: x1.i_2,
        changed: Int
    ) {
        // The back dispatcher may be absent, so the back click receives a nullable value.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val dispatcherOwner = e.j_2.a(composer)
            val backDispatcher = dispatcherOwner?.onBackPressedDispatcher
            val modifierCompanion = androidx.compose.ui.e_2.a_2.b
            val fillSize = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
            composer.u(-705806115)
            val localColors = AppTheme.LocalColors
            val colors = composer.I(localColors) as AppColorScheme
            composer.J()
            val backgroundColor = colors.background
            val rectangleShape = p0_2.a
            val screenModifier = androidx.compose.foundation.c_2.b(fillSize, backgroundColor, rectangleShape)

            // Column holding the header and the list
            composer.u(-483455358)
            val columnPolicy = e1.n_2.a(e1.b_2.c, k2.a_2.a_3.m, composer)
            composer.u(-1323940314)
            val columnKeyHash = composer.F()
            val columnLocals = composer.m()
            val nodeFactory = f3.e_2.a_2.b_5
            val columnContent = d3.t_2.c(screenModifier)
            // Emitting a layout node needs the expected applier; any other applier is reported as
            // an error.
            if (composer.j() !is x1.d_2) {
                l0_2.w()
            }
            composer.A()
            // On the first composition the node is created; later passes reuse the existing one.
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = f3.e_2.a_2.g_4
            uy.k_2.n(composer, columnPolicy, setMeasurePolicy)
            val setLocals = f3.e_2.a_2.f_4
            uy.k_2.n(composer, columnLocals, setLocals)
            val setKeyHash = f3.e_2.a_2.i
            // The key hash is written only on insert or when it differs from the stored value,
            // avoiding needless updates.
            if (composer.f() || composer.v() != columnKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            an.n_2.j(0, columnContent, r2_2(composer), composer, 2058660585)

            // Header box with a gradient background
            val headerWidth = androidx.compose.foundation.layout.g_2.e(modifierCompanion, 1.0f)
            val spacing = 12f
            // Only the bottom two corners are rounded by 12, so the header meets the screen top
            // flush.
            val headerClip = a0_2.F(headerWidth, l1.g_2.g(0.0f, 0.0f, spacing, spacing, 3))
            // The gradient runs top to bottom between these two fixed colours.
            val topColor = y_2.c(4283630040L)
            val top = w_2(topColor)
            val bottomColor = y_2.c(4280750155L)
            val headerModifier = androidx.compose.foundation.c_2.a(
                headerClip,
                q2.r_2.a_2.c(m0_2.z(top, w_2(bottomColor))),
                null,
                6
            )
            val center = k2.a_2.a_3.e
            composer.u(733328855)
            val boxPolicy = e1.h_2.c(center, false, composer)
            composer.u(-1323940314)
            val boxKeyHash = composer.F()
            val boxLocals = composer.m()
            val boxContent = d3.t_2.c(headerModifier)
            if (composer.j() !is x1.d_2) {
                l0_2.w()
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
            an.n_2.j(0, boxContent, r2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val backButtonModifier = androidx.compose.foundation.layout.f_2.f(
                boxScope.c(modifierCompanion, k2.a_2.a_3.a),
                spacing
            )
            composer.u(-705806115)
            val containerColors = composer.I(localColors) as AppColorScheme
            composer.J()
            val containerColor = containerColors.iconButtonContainer
            composer.u(-705806115)
            val contentColors = composer.I(localColors) as AppColorScheme
            composer.J()
            val iconButtonColors = a0.s_2.F(containerColor, contentColors.iconButtonContent, composer, 0, 12)
            d2_2.a(
                NavigateBackClick(backDispatcher),
                backButtonModifier,
                false,
                null,
                iconButtonColors,
                null,
                FaqComposables.backButtonIcon,
                composer,
                1572864,
                44
            )
            // The avatar image sits at the bottom centre, nudged down by 9 and scaled to 23% of
            // the header.
            val avatarsModifier = w0_2.c(
                androidx.compose.foundation.layout.e_2.d(boxScope.c(modifierCompanion, k2.a_2.a_3.f), 9f, 0.0f, 2),
                0.23f
            )
            q0_2.a(
                k3.c_2.a(R.drawable.avatars_group, composer),
                null,
                avatarsModifier,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            val badgeModifier = boxScope.c(
                androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, 75f, 0.0f, 0.0f, 13),
                k2.a_2.a_3.g
            )
            q0_2.a(
                k3.c_2.a(R.drawable.gold_badge, composer),
                null,
                badgeModifier,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
            val model = this.model
            // Only two modes have titles; any other ordinal throws.
            val titleRes = when (model.mode.ordinal) {
                0 -> R.string.tournament_faq
                1 -> R.string.challenges_faq
                else -> throw NoWhenBranchMatchedException()
            }
            val title = l0_2.F(titleRes, composer)
            val titleSize = l0_2.v(22)
            val fontWeight = s3.y_2.e
            s7_2.b(
                title, null, w_2.e, titleSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 200064, 0, 131026
            )
            // These calls close the text, box node, box group and column group in reverse order of
            // opening; reordering breaks the slot table.
            composer.J()
            composer.p()
            composer.J()
            composer.J()

            // Index of the expanded question, -1 when none is open
            composer.u(-1306782861)
            var selectedIndex = composer.v()
            if (selectedIndex === x1.i_2.a_2.a) {
                // Starts at -1 so no question is open on first display; the value survives
                // recomposition.
                selectedIndex = a0_2.g0(-1)
                composer.o(selectedIndex)
            }
            val pagerState = selectedIndex as h1_2
            composer.J()

            val faqsState = n0_2.a(0, 0, composer, 3)
            // Keyed on the selected index, so each change cancels the previous scroll coroutine
            // and starts one for the new index.
            k0_2.d(pagerState.g(), ScrollToFaqCoroutine(model, faqsState, pagerState, null), composer)
            val listSize = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
            composer.u(-705806115)
            val listColors = composer.I(localColors) as AppColorScheme
            composer.J()
            val listModifier = androidx.compose.foundation.c_2.b(listSize, listColors.background, rectangleShape)
            val listPadding = 24f
            // 24 of padding on every side and 14 between items; the builder reads the selected
            // index to open one card.
            f1.a_2.a(
                listModifier,
                faqsState,
                d1_2(listPadding, listPadding, listPadding, listPadding),
                false,
                e1.b_2.g(14f),
                null,
                null,
                false,
                LazyListBuilder(model, pagerState),
                composer,
                24960,
                232
            )
            b5.d_2.j(composer)
        }
    }
}
