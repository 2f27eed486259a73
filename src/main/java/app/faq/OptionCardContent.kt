package app.faq

import app.theme.tokens.AppColorScheme
import app.theme.tokens.AppTheme
import app.platform.c0_2
import com.google.android.gms.internal.play_billing.a2_2
import d3.g0_2
import e4.h0_2
import q2.p0_2
import x1.i1_2
import x1.p3_2
import y0.e0_2
import z0.h1_2

class OptionCardContent(
    val selected: Boolean,
    val index: Int,
    val selectedState: h1_2<Boolean>,
    val stateHolder: x1.h1_2,
    val title: String,
    val model: FaqsFragment,
    val description: String
) : uy.n_2<Unit>(3), Function3<e1.o_2, x1.i_2, Int, Unit> {

    override fun invoke(
        cardScope: e1.o_2,
        composer: x1.i_2,
        changed: Int
    ) {
        // Skips recomposition only when the changed bits say the scope is stable and the composer
        // allows skipping; otherwise the whole card is rebuilt.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            val fillWidth = androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.e_2.a_2.b, 1.0f)
            composer.u(-705806115)
            val colors = composer.I(AppTheme.LocalColors) as AppColorScheme
            composer.J()
            val background = androidx.compose.foundation.c_2.b(fillWidth, colors.background, p0_2.a)

            // Click handler is remembered per selection flag and index
            composer.u(1706624394)
            val selected = this.selected
            val selectedChanged = composer.a(selected)
            val index = this.index
            // The cached click lambda must be replaced whenever either the selected flag or the
            // index changes, or it would keep acting on stale values.
            val invalid = selectedChanged or composer.d(index)
            var onClick = composer.v()
            val empty = x1.i_2.a_2.a
            // A fresh slot reads as the composer's empty marker, so the first pass always creates
            // and stores the handler.
            if (invalid || onClick === empty) {
                onClick = SelectFaqClick(selected, index, stateHolder)
                composer.o(onClick)
            }
            val click = onClick as () -> Unit
            composer.J()
            val clickablePadded = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.f_2.c(background, false, click, 7), 16f
            )

            composer.u(-270267587)
            composer.u(-3687241)
            // The measurer, scope and remeasure flag are remembered once each and never recreated,
            // so the constraint layout keeps its state across recompositions.
            var measurer = composer.v()
            if (measurer === empty) {
                measurer = h0_2()
                composer.o(measurer)
            }
            composer.J()
            val layoutMeasurer = measurer as h0_2
            composer.u(-3687241)
            var scope = composer.v()
            if (scope === empty) {
                scope = e4.o_2()
                composer.o(scope)
            }
            composer.J()
            val layoutScope = scope as e4.o_2
            composer.u(-3687241)
            var remeasure = composer.v()
            if (remeasure === empty) {
                // Starts as false; the layout helper toggles it to request a new measure pass.
                remeasure = a2_2.O(false, p3_2.a)
                composer.o(remeasure)
            }
            composer.J()
            // The returned pair supplies the measure policy and the callback run when constraint
            // helpers change; both are unpacked by position.
            val measureResult = c0_2.q(layoutScope, remeasure as i1_2, layoutMeasurer, composer)
            val measurePolicy = measureResult.a as g0_2
            val onHelpersChanged = measureResult.b as () -> Unit
            d3.t_2.a(
                l3.o_2.a(clickablePadded, false, ConstraintSemantics(layoutMeasurer)),
                f2.b_2.b(
                    composer,
                    -819894182,
                    ConstraintCardContent(layoutScope, onHelpersChanged, title, index, model, selectedState)
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            // Closes the group opened before the measurer slots; every u call needs a matching J
            // in the same order.
            composer.J()

            // The description expands in and fades in on show, and reverses on hide.
            val enter = e0_2.d(null, 3).b(e0_2.c(null, null, 15))
            val exit = e0_2.e(null, 3).b(e0_2.i(null, null, 15))
            val descriptionContent = f2.b_2.b(composer, -1063385884, DescriptionContent(description))
            // Visibility follows the animated selected state rather than the raw flag, so the
            // answer opens and closes with the transition.
            androidx.compose.animation.a_2.d(
                selectedState,
                IdentityVisibility.instance,
                null,
                enter,
                exit,
                descriptionContent,
                composer,
                224304,
                2
            )
        }
    }
}
