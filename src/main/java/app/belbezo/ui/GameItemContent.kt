package app.belbezo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Renders one lazy-list item as a constraint-style layout whose measurer, scope and remeasure flag
 * are remembered across recompositions.
 */
class GameItemContent(private val fragment: BelbeZoFragment) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when the parameter bits show no change and the composer allows skipping;
        // otherwise the whole layout is rebuilt.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.f_2.c(androidx.compose.foundation.layout.g_2.e(Modifier, 1f), false, GameItemClickAction(fragment), 7)
            // Opens the outer group and the first remember group in one call.
            var measurerValue = android.support.v4.media.session.a_2.c(composer, -270267587, -3687241)
            // Composer.Empty marks a first composition; only then is a new measurer created and
            // stored, so later passes reuse the same instance.
            if (measurerValue === Composer.Empty) {
                measurerValue = e4.h0_2()
                composer.updateRememberedValue(measurerValue)
            }
            composer.endReplaceableGroup()
            val measurer = measurerValue as e4.h0_2
            composer.startReplaceableGroup(-3687241)
            var scopeValue = composer.rememberedValue()
            if (scopeValue === Composer.Empty) {
                scopeValue = e4.o_2()
                composer.updateRememberedValue(scopeValue)
            }
            composer.endReplaceableGroup()
            val layoutScope = scopeValue as e4.o_2
            // Each remembered value sits in its own replaceable group with the same key; the order
            // of these groups must stay fixed between compositions.
            composer.startReplaceableGroup(-3687241)
            var remeasureValue = composer.rememberedValue()
            if (remeasureValue === Composer.Empty) {
                remeasureValue = com.google.android.gms.internal.play_billing.a2_2.O(false, x1.p3_2.a)
                composer.updateRememberedValue(remeasureValue)
            }
            composer.endReplaceableGroup()
            val measurePolicyPair = bu.c0_2.q(layoutScope, remeasureValue as MutableState<Boolean>, measurer, composer)
            val measurePolicy = measurePolicyPair.first as d3.g0_2
            val onHelpersChanged = measurePolicyPair.second as Function0<Unit>
            d3.t_2.a(l3.o_2.a(modifier, false, MeasurerSemantics(measurer)), f2.b_2.b(composer, -819894182, GameItemLayout(layoutScope, onHelpersChanged, fragment)), measurePolicy, composer, 48, 0)
            // Closes the outer group opened together with the first remember group.
            composer.endReplaceableGroup()
        }
    }
}
