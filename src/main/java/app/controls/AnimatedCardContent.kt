/*
 * Draws the content of an animated-visibility block: a centered outer box, clipped with corners
 * from sizeState, sized from progressState and filled with alphaState's color. Inside it sits an
 * inner box holding a circular progress indicator and an elevated card that shows an image. The
 * indicator's offset animates toward a target that depends on isVisible, isCompact and
 * cardElevation. imageState is shared with the card's ElevatedCardImageContent, which hands it to
 * the image load handler, and the indicator reads it to pick its color. Each box is opened as a
 * reusable layout node, and all children are emitted before the final closing call.
 */
package app.controls

import a3.ComposeResources
import an.ComposeLayouts
import androidx.compose.ui.Modifier
import b00.Colors
import d0.ComposeGroups
import d3.Layouts
import e1.BoxMeasurePolicies
import e4.CardDefaults
import f2.ComposableLambdas
import f3.ComposeUiNode
import k2.Alignment
import l1.RoundedCornerShapes
import p2.Size
import q2.ColorPalette
import q2.RectangleShapes
import tb.ModifierClip
import uy.ComposerHelper
import v1.Card
import v1.ColorSchemes
import v1.ProgressIndicator
import x1.Applier
import x1.Composer
import x1.MutableState
import x1.SkippableUpdater
import x1.State
import y0.AnimatedVisibilityScope
import z0.AnimateAsState
import z0.AnimationSpecs
import z3.Density
import z3.Dp

class AnimatedCardContent(
    private val modifier: Modifier,
    private val density: Density,
    private val sizeState: State<Dp>,
    private val progressState: State<Size>,
    private val alphaState: State<ColorPalette>,
    private val isVisible: Boolean,
    private val cardElevation: Float,
    private val isCompact: Boolean,
    private val padding: Float,
    private val imageState: MutableState<ColorPalette>,
    private val imageUrl: String
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(col: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val fillModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
        val center = Alignment.Companion.Center
        // The corner size is read from sizeState's value on every invocation, and center alignment
        // is passed to g_2.s before the clip is applied.
        val clippedModifier = ModifierClip.clip(
            androidx.compose.foundation.layout.g_2.s(fillModifier, center, 2),
            RoundedCornerShapes.roundedCornerShape(sizeState.value.value)
        )
        // progressState holds a packed pixel size, which density.toDpSize converts before it
        // reaches g_2.m.
        val packedSize = progressState.value.packedValue
        val sizedModifier = androidx.compose.foundation.layout.g_2.m(clippedModifier, density.toDpSize(packedSize))
        // alphaState's color fills the clipped area here and is used again below to derive the
        // indicator's content color.
        val backgroundModifier = androidx.compose.foundation.c_2.b(
            sizedModifier,
            alphaState.value.value,
            RectangleShapes.Rectangle
        )

        // Outer box layout node
        composer.startReplaceableGroup(733328855)
        val outerPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(center, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val outerHash = composer.compositeKeyHash
        val outerLocals = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Companion.Constructor
        val outerContent = Layouts.modifierMaterializerOf(backgroundModifier)
        // If the applier is not an Applier, invalidApplier is called and a NullPointerException is
        // thrown, so no node is started.
        if (composer.applier !is Applier<*>) {
            ComposeResources.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A new node is created with the constructor only while inserting; on later compositions
        // the existing node is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        ComposerHelper.set(composer, outerPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        ComposerHelper.set(composer, outerLocals, setLocals)
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        // The key hash is written on insert, or when it differs from the remembered value, so an
        // unchanged hash is not set again.
        if (composer.inserting || composer.rememberedValue() != outerHash) {
            io.realm.kotlin.internal.interop.f_2.d(outerHash, composer, outerHash, setCompositeKeyHash)
        }
        ComposeLayouts.startContent(0, outerContent, SkippableUpdater(composer), composer, 2058660585)

        // Inner box layout node
        composer.startReplaceableGroup(733328855)
        val innerPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(center, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerHash = composer.compositeKeyHash
        val innerLocals = composer.currentCompositionLocalMap
        // Only the outer box carries the clip, size and background; the inner box uses a bare
        // Modifier.
        val innerContent = Layouts.modifierMaterializerOf(Modifier)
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
        ComposerHelper.set(composer, innerPolicy, setMeasurePolicy)
        ComposerHelper.set(composer, innerLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != innerHash) {
            io.realm.kotlin.internal.interop.f_2.d(innerHash, composer, innerHash, setCompositeKeyHash)
        }
        ComposeLayouts.startContent(0, innerContent, SkippableUpdater(composer), composer, 2058660585)

        // Target offset: visible, not compact and cardElevation 8 gives 108; visible and compact
        // gives 78; hidden gives 0. The value is animated with tween(250, ...) and then unwrapped
        // from Dp.
        val topOffset = (AnimateAsState.animateDpAsState(
            if (isVisible) (if (!isCompact) 100 else 70) + cardElevation else 0f,
            AnimationSpecs.tween(250, 0, null, 6),
            "",
            composer,
            432,
            8
        ).value as Dp).value
        val indicatorModifier = androidx.compose.foundation.layout.g_2.l(
            androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, topOffset, 0.0f, 0.0f, 13),
            if (!isCompact) 40f else 30f
        )

        composer.startReplaceableGroup(884915617)
        val imageColor = imageState.value.value
        val transparent = ColorPalette.Transparent
        // While the image palette is still Transparent, a fixed color is used; once imageState
        // holds another color, the indicator switches to the content color for the background.
        val indicatorColor = if (ColorPalette.valueEquals(imageColor, transparent)) {
            Colors.color(4294169861L)
        } else {
            ColorSchemes.contentColorFor(alphaState.value.value, composer)
        }
        composer.endReplaceableGroup()

        // Compact mode uses a stroke of 3 instead of 4, matching the smaller 30 instead of 40
        // passed above.
        ProgressIndicator.circularProgressIndicator(
            indicatorModifier,
            indicatorColor,
            if (!isCompact) 4f else 3f,
            0L,
            1,
            composer,
            0,
            8
        )
        val cardShape = RoundedCornerShapes.roundedCornerShape(padding)
        val cardElevationSpec = CardDefaults.elevatedCardElevation(4f, composer, 62)
        // The card's colors are built from Transparent and Black, and its content lambda receives
        // the same imageState, so image results can change the indicator color above.
        Card.elevatedCard(
            null,
            cardShape,
            CardDefaults.elevatedCardColors(transparent, ColorPalette.Black, composer),
            cardElevationSpec,
            ComposableLambdas.composableLambda(
                composer,
                -1531451768,
                ElevatedCardImageContent(
                    elevation = cardElevation,
                    imageUrl = imageUrl,
                    imageState = imageState
                )
            ),
            composer,
            24576,
            1
        )

        // Called after every child of the inner box has been emitted; the groups and nodes started
        // above are not ended earlier in this method.
        ComposeGroups.endNestedBoxes(composer)
    }
}
