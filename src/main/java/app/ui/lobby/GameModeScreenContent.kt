package app.ui.lobby

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.syvalix.timepass.R
import components.CloseButtonKt
import components.DurationOptionKt
import modifiers.ModifierExtensions
import theme.CompositionLocals
import app.theme.tokens.TimepassColorScheme
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces

/**
 * Content of the game mode sheet: header with title, image, selectable durations,
 * a "join with code" row and the confirm button.
 */
class GameModeScreenContent(val sheet: GameModeBottomSheet) : uy.n_2<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as x1.i_2
        if (((changed as Number).toInt() and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val modifier = androidx.compose.ui.e_2.a_2.b
            composer.u(-705806115)
            val localColorScheme = CompositionLocals.LocalColorScheme
            val colors = composer.I(localColorScheme) as TimepassColorScheme
            composer.J()
            val background = colors.background
            val rectangleShape = q2.p0_2.a
            val backgroundModifier = androidx.compose.foundation.c_2.b(modifier, background, rectangleShape)
            val largeSpacing = 24f
            val clippedModifier = tb.a0_2.F(backgroundModifier, l1.g_2.e(largeSpacing))
            val topPadding = 30f
            val bottomPadding = 30f
            val columnModifier = androidx.compose.foundation.layout.f_2.j(clippedModifier, 0.0f, topPadding, 0.0f, 0.0f, 13)

            // Outer column
            composer.u(-483455358)
            val top = e1.b_2.c
            val start = k2.a_2.a_3.m
            val columnPolicy = e1.n_2.a(top, start, composer)
            composer.u(-1323940314)
            val columnHash = composer.F()
            val columnLocals = composer.m()
            val constructor = f3.e_2.a_2.b_5
            val columnContent = d3.t_2.c(columnModifier)
            // Layout nodes can only be emitted by a composer whose applier is x1.d_2; any other
            // applier fails here.
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            // While inserting, a new node is created; on recomposition the existing node is
            // reused.
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = f3.e_2.a_2.g_4
            uy.k_2.n(composer, columnPolicy, setMeasurePolicy)
            val setLocals = f3.e_2.a_2.f_4
            uy.k_2.n(composer, columnLocals, setLocals)
            val setHash = f3.e_2.a_2.i
            // The composite hash is written only on insert or when it changed, which avoids
            // redundant updates.
            if (composer.f() || composer.v() != columnHash) {
                io.realm.kotlin.internal.interop.f_2.d(columnHash, composer, columnHash, setHash)
            }
            an.n_2.j(0, columnContent, x1.r2_2(composer), composer, 2058660585)
            // The selected index is kept in saved state, so it survives recreation; it starts at 0
            // through DefaultIntLambda.
            val selectedIndex = a3.l0_2.C(arrayOfNulls<Any>(0), null, DefaultIntLambda.INSTANCE, composer, 6) as x1.h1_2

            // Header box
            val fullWidth = androidx.compose.foundation.layout.g_2.e(modifier, 1.0f)
            val horizontalPadding = 16f
            val headerModifier = androidx.compose.foundation.layout.f_2.h(fullWidth, horizontalPadding, 0.0f, 2)
            composer.u(733328855)
            val topStart = k2.a_2.a_3.a
            val boxPolicy = e1.h_2.c(topStart, false, composer)
            composer.u(-1323940314)
            val boxHash = composer.F()
            val boxLocals = composer.m()
            val boxContent = d3.t_2.c(headerModifier)
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, boxPolicy, setMeasurePolicy)
            uy.k_2.n(composer, boxLocals, setLocals)
            if (composer.f() || composer.v() != boxHash) {
                io.realm.kotlin.internal.interop.f_2.d(boxHash, composer, boxHash, setHash)
            }
            an.n_2.j(0, boxContent, x1.r2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The close button sits at the top start and the title is centered in the same box, so
            // the title stays centered whatever the button's width.
            CloseButtonKt.CloseButton(boxScope.c(modifier, topStart), null, null, CloseSheetLambda(sheet), 0L, composer, 0, 22)
            val titleModifier = boxScope.c(modifier, k2.a_2.a_3.e)
            val title = a3.l0_2.F(R.string.select_game_mode, composer)
            val titleSize = a3.l0_2.v(22)
            val titleLineHeight = a3.l0_2.v(32)
            val fontFamily = Typefaces.fontFamily
            val titleStyle = n3.d0_2(0L, titleSize, null, null, fontFamily, 0L, null, null, null, 0, titleLineHeight, null, 16646109)
            val titleWeight = s3.y_2.e
            composer.u(-705806115)
            val titleColors = composer.I(localColorScheme) as TimepassColorScheme
            composer.J()
            v1.s7_2.b(title, titleModifier, titleColors.textPrimary, 0L, null, titleWeight, null, 0L, null, y3.h_2(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 196608, 0, 64984)
            b5.d_2.j(composer)

            // Image and duration list
            val listModifier = androidx.compose.foundation.layout.g_2.e(androidx.compose.foundation.layout.f_2.h(
                    androidx.compose.foundation.layout.f_2.j(modifier, 0.0f, largeSpacing, 0.0f, bottomPadding, 5),
                    horizontalPadding, 0.0f, 2), 1.0f)
            val centerHorizontally = k2.a_2.a_3.n
            composer.u(-483455358)
            val listPolicy = e1.n_2.a(top, centerHorizontally, composer)
            composer.u(-1323940314)
            val listHash = composer.F()
            val listLocals = composer.m()
            val listContent = d3.t_2.c(listModifier)
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.D(constructor)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, listPolicy, setMeasurePolicy)
            uy.k_2.n(composer, listLocals, setLocals)
            if (composer.f() || composer.v() != listHash) {
                io.realm.kotlin.internal.interop.f_2.d(listHash, composer, listHash, setHash)
            }
            an.n_2.j(0, listContent, x1.r2_2(composer), composer, 2058660585)
            val imageBoxModifier = ModifierExtensions.decorate(androidx.compose.foundation.layout.a_2.a(
                    tb.a0_2.F(androidx.compose.foundation.layout.g_2.l(modifier, 56f), l1.g_2.e(12f)), 1.0f, false),
                    ImageBoxDecoration.INSTANCE)
            composer.u(-705806115)
            val imageColors = composer.I(localColorScheme) as TimepassColorScheme
            composer.J()
            val imageModifier = androidx.compose.foundation.c_2.b(imageBoxModifier, imageColors.surface, rectangleShape)
            val requestBuilder = za.h_2.a_2(composer.I(AndroidCompositionLocals_androidKt.b_5) as Context)
            // Image loading is keyed on sheet.imageUrl; if that is null, only the image box
            // background is shown.
            requestBuilder.c = sheet.imageUrl
            requestBuilder.b()
            pa.p_2.b(requestBuilder.a(), null, imageModifier, null, d3.f_2.a_2.a, composer, 1572920, 4024)
            a3.l0_2.h(androidx.compose.foundation.layout.g_2.g(modifier, largeSpacing), composer)
            val durations = sheet.durations
            composer.u(-875356152)
            // With null durations no options are drawn, but the confirm button still appears and
            // uses the index, which is 0 by default.
            if (durations != null) {
                durations.forEachIndexed { index, data ->
                    val durationTitle = data?.title ?: ""
                    val durationSubtitle = data?.subtitle ?: ""
                    val selected = selectedIndex.g() == index
                    composer.u(-1888803249)
                    val stateChanged = composer.K(selectedIndex)
                    var onSelect = composer.v()
                    // The select callback is created again only when selectedIndex changes or
                    // nothing is cached yet; otherwise the remembered one is reused.
                    if (stateChanged || onSelect == x1.i_2.a_2.a) {
                        onSelect = SelectDurationLambda(selectedIndex)
                        composer.o(onSelect)
                    }
                    val onSelectFunction = onSelect as Function1<Int, Unit>
                    composer.J()
                    DurationOptionKt.DurationOption(null, durationTitle, durationSubtitle, index, selected, onSelectFunction,
                            composer, 0, 1)
                    a3.l0_2.h(androidx.compose.foundation.layout.g_2.g(modifier, largeSpacing), composer)
                }
            }
            com.ironsource.adapters.ironsource.a_2.i(composer)
            v1.u1_2.b(androidx.compose.foundation.layout.g_2.g(modifier, 2f), 0.0f, 0L, composer, 6, 6)

            // "Join with code" row
            val rowModifier = androidx.compose.foundation.layout.f_2.f(androidx.compose.foundation.layout.g_2.e(modifier,
                    1.0f), horizontalPadding)
            val centerVertically = k2.a_2.a_3.k
            composer.u(693286680)
            val rowPolicy = e1.j1_2.a(e1.b_2.a, centerVertically, composer)
            composer.u(-1323940314)
            val rowHash = composer.F()
            val rowLocals = composer.m()
            val rowConstructor = f3.e_2.a_2.b_5
            val rowContent = d3.t_2.c(rowModifier)
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.D(rowConstructor)
            } else {
                composer.n()
            }
            val rowSetMeasurePolicy = f3.e_2.a_2.g_4
            uy.k_2.n(composer, rowPolicy, rowSetMeasurePolicy)
            val rowSetLocals = f3.e_2.a_2.f_4
            uy.k_2.n(composer, rowLocals, rowSetLocals)
            val rowSetHash = f3.e_2.a_2.i
            if (composer.f() || composer.v() != rowHash) {
                io.realm.kotlin.internal.interop.f_2.d(rowHash, composer, rowHash, rowSetHash)
            }
            an.n_2.j(0, rowContent, x1.r2_2(composer), composer, 2058660585)
            val codeModifier = androidx.compose.foundation.f_2.c(com.google.android.gms.internal.play_billing.w0_2.k(modifier,
                    1.0f), false, JoinWithCodeLambda(sheet), 7)
            val centerArrangement = e1.b_2.e
            composer.u(-483455358)
            val codePolicy = e1.n_2.a(centerArrangement, start, composer)
            composer.u(-1323940314)
            val codeHash = composer.F()
            val codeLocals = composer.m()
            val codeContent = d3.t_2.c(codeModifier)
            if (composer.j() !is x1.d_2) {
                a3.l0_2.w()
                throw NullPointerException()
            }
            composer.A()
            if (composer.f()) {
                composer.D(rowConstructor)
            } else {
                composer.n()
            }
            uy.k_2.n(composer, codePolicy, rowSetMeasurePolicy)
            uy.k_2.n(composer, codeLocals, rowSetLocals)
            if (composer.f() || composer.v() != codeHash) {
                io.realm.kotlin.internal.interop.f_2.d(codeHash, composer, codeHash, rowSetHash)
            }
            an.n_2.j(0, codeContent, x1.r2_2(composer), composer, 2058660585)
            val haveCode = a3.l0_2.F(R.string.have_a_code, composer)
            val hintSize = a3.l0_2.v(11)
            val hintLineHeight = a3.l0_2.v(16)
            val rowFontFamily = Typefaces.fontFamily
            val normalWeight = s3.y_2(400)
            composer.u(-705806115)
            val rowLocalColorScheme = CompositionLocals.LocalColorScheme
            val hintColors = composer.I(rowLocalColorScheme) as TimepassColorScheme
            composer.J()
            val hintColor = hintColors.textSecondary
            v1.s7_2.b(haveCode, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    n3.d0_2(hintColor, hintSize, normalWeight, null, rowFontFamily, 0L, null, null, null, 0, hintLineHeight,
                            null, 16646104), composer, 0, 0, 65534)
            val joinWithCode = a3.l0_2.F(R.string.join_with_code, composer)
            val linkSize = a3.l0_2.v(16)
            val linkLineHeight = a3.l0_2.v(24)
            val mediumWeight = s3.y_2(500)
            composer.u(-705806115)
            val linkColors = composer.I(rowLocalColorScheme) as TimepassColorScheme
            composer.J()
            val linkColor = linkColors.textPrimary
            v1.s7_2.b(joinWithCode, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    n3.d0_2(linkColor, linkSize, mediumWeight, null, rowFontFamily, 0L, null, null, null, 0, linkLineHeight,
                            null, 16646104), composer, 0, 0, 65534)
            // Closes the code column and then the row groups that were opened above.
            composer.J()
            composer.p()
            composer.J()
            composer.J()

            // Confirm button
            val buttonModifier = com.google.android.gms.internal.play_billing.w0_2.k(modifier, 1.0f)
            composer.u(-705806115)
            val containerColors = composer.I(rowLocalColorScheme) as TimepassColorScheme
            composer.J()
            val containerColor = containerColors.primary
            val contentColor = TimepassColors.buttonContent
            val disabledContentColor = TimepassColors.buttonDisabledContent
            composer.u(-705806115)
            val disabledColors = composer.I(rowLocalColorScheme) as TimepassColorScheme
            composer.J()
            // The disabled container color is the primary color at 50% alpha.
            val disabledContainerColor = q2.w_2.b(disabledColors.primary, 0.5f)
            val buttonColors = v1.o0_2(containerColor, contentColor, disabledContainerColor, disabledContentColor)
            // Confirm receives the index state itself, so it reads the choice that is current when
            // pressed.
            v1.t0_2.a(ConfirmGameModeLambda(sheet, selectedIndex), buttonModifier, false, null, buttonColors, null, null, null,
                    null, GameModeComposables.buttonContent, composer, 805306368, 492)
            d0.u_2.o(composer)
        }
        return Unit
    }
}
