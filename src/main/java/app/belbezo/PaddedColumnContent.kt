package app.belbezo

import a3.ComposeResources
import an.LayoutHelpers
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import b5.LayoutGroups
import d3.LayoutMaterializer
import d3.MeasurePolicy
import e1.BoxPolicies
import e1.PaddingValues
import f3.ComposeUiNode
import k2.Alignment
import kotlin.jvm.internal.Lambda
import app.memes.ui.MemeCatScreen
import uy.NodeUpdater
import x1.Applier
import x1.Composer
import x1.CompositionLocalMap
import x1.SkippableUpdater

/**
 * Scaffold body content: the padding argument carries the insets from the surrounding bars.
 */
class PaddedColumnContent(@JvmField val fragment: DorreRaFragment) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val internalPadding = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the padding flag is unset, the padding is compared to mark it changed (4) or
        // unchanged (2); skipping needs every relevant bit to report unchanged.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(internalPadding)) 4 else 2) else changed) and 0x5b) == 18
            && composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier.Companion
            val fillModifier = SizeKt.fillMaxSize(companion, 1.0f)
            val center = Alignment.Companion.Center
            composer.startReplaceableGroup(733328855)
            val measurePolicy: MeasurePolicy = BoxPolicies.rememberBoxMeasurePolicy(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Companion.Constructor
            val content = LayoutMaterializer.modifierMaterializerOf(fillModifier)
            // Layout nodes can only be emitted under the expected applier type; any other applier
            // fails here before a node is created.
            if (composer.applier !is Applier<*>) {
                ComposeResources.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is built only on first insertion; on recomposition the existing node is
            // reused and just updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written again only when inserting or when it differs from the
            // remembered one, so unchanged frames skip the update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            LayoutHelpers.startContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            // Inner padding is applied before centring, so the screen stays clear of the bars.
            MemeCatScreen.Render(
                BoxScopeInstance.INSTANCE.align(PaddingKt.padding(companion, internalPadding), center),
                true,
                NetworkStateChecker(fragment),
                composer,
                48,
                0
            )
            LayoutGroups.endBox(composer)
        }
        return Unit
    }
}
