/*
 * Emits a row whose measured width is reported back into sizeState in dp, then runs the caller's
 * row content inside it. A width updater is remembered per density and attached to the row's
 * modifier. startOffset is passed as the third float to f_2.j, and endOffset sets the spacing
 * between children. Unlike the other animated content classes, this one ends its own node and
 * groups.
 */
package app.controls

import a3.ComposeResources
import an.ComposeLayouts
import androidx.compose.ui.Modifier
import d3.Layouts
import d3.MeasuredSize
import e1.Arrangement
import e1.RowMeasurePolicies
import e1.RowScope
import e1.RowScopeInstance
import f3.ComposeUiNode
import k2.Alignment
import uy.ComposerHelper
import x1.Applier
import x1.Composer
import x1.MutableState
import x1.SkippableUpdater
import y0.AnimatedVisibilityScope
import z3.Density
import z3.Dp

class AnimatedSlideContent(
    private val density: Density,
    private val startOffset: Float,
    private val endOffset: Float,
    private val content: (RowScope, Composer, Int) -> Unit,
    private val sizeState: MutableState<Dp>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(col: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.startReplaceableGroup(429177290)
        // Only a change of density or an empty slot rebuilds the SizeStateUpdater; otherwise the
        // remembered instance is reused, and a different sizeState passed later still meets the
        // old updater.
        val densityChanged = composer.changed(density)
        var widthUpdater = composer.rememberedValue()
        if (densityChanged || widthUpdater == Composer.Companion.Empty) {
            widthUpdater = SizeStateUpdater(
                density = density,
                sizeState = sizeState
            )
            composer.updateRememberedValue(widthUpdater)
        }
        @Suppress("UNCHECKED_CAST")
        val onWidth = widthUpdater as (MeasuredSize) -> Unit
        composer.endReplaceableGroup()

        val modifier = androidx.compose.foundation.layout.f_2.j(
            androidx.compose.ui.layout.c_2.a(Modifier, onWidth),
            0.0f, 0.0f, startOffset, 0.0f, 11
        )
        val arrangement = Arrangement.spacedBy(endOffset)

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
        // The caller's content runs with RowScopeInstance as its row scope, inside the node just
        // started.
        content(RowScopeInstance.INSTANCE, composer, 6)
        composer.endReplaceableGroup()
        // endNode matches startReusableNode; the two calls after it end the group opened before
        // reading compositeKeyHash and then the row's outer group, in reverse of their opening
        // order.
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
