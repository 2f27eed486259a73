/*
 * Lays out one avatar per item in a horizontally scrollable row, in list order. The row's modifier
 * takes a measurement from progressState and its scroll position from a remembered scroll state.
 * The spacing between avatars is twice topPadding. The row is opened as a reusable layout node
 * before the avatars are emitted.
 */
package app.controls

import a3.ComposeResources
import an.ComposeLayouts
import androidx.compose.ui.Modifier
import d3.Layouts
import e1.Arrangement
import e1.RowMeasurePolicies
import f3.ComposeUiNode
import k2.Alignment
import uy.ComposerHelper
import x1.Applier
import x1.Composer
import x1.MutableState
import x1.SkippableUpdater
import y0.AnimatedVisibilityScope
import z3.Dp

class AnimatedListContent(
    private val duration: Float,
    private val topPadding: Float,
    private val progressState: MutableState<Dp>,
    private val items: List<PlayerChatData>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(col: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // progressState's Dp value goes to g_2.p, scrolling starts at position 0, and duration is
        // passed as the third float to f_2.j.
        val modifier = androidx.compose.foundation.layout.f_2.j(
            ComposerHelper.horizontalScroll(
                androidx.compose.foundation.layout.g_2.p(Modifier, progressState.value.value),
                ComposerHelper.rememberScrollState(0, 1, composer)
            ),
            0.0f, 0.0f, duration, 0.0f, 11
        )
        // For example, a topPadding of 4 gives 8 between neighbouring avatars.
        val arrangement = Arrangement.spacedBy(topPadding * 2)

        // Row layout node
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(arrangement, Alignment.Companion.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compositeKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Companion.Constructor
        val skippableContent = Layouts.modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            ComposeResources.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposerHelper.set(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        ComposerHelper.set(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeLayouts.startContent(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)

        composer.startReplaceableGroup(429178559)
        // An empty list leaves the row with no children; each item is drawn by drawAvatar with a
        // null first argument.
        for (item in items) {
            drawAvatar(null, item, composer, 0, 1)
        }
        // Runs after the last avatar; the row's groups and node opened above are not ended earlier
        // in this method.
        com.ironsource.adapters.ironsource.a_2.i(composer)
    }
}
