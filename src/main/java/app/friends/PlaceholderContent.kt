package app.friends

import alignment.Alignments
import app.theme.tokens.Typefaces
import app.types.FractionModifiers
import composition.ComposableFunctions
import constraints.ConstraintBuilderScope
import constraints.ConstraintScope
import fonts.Weights
import graphics.CardShapes
import groups.ComposeInvoker
import helpers.ComposerHelper
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.ColumnMeasurer
import layouts.Spacing
import material.TextComposables
import measure.ComposeMaterializer
import modifiers.NumberFormatter
import nodes.ComposeNode
import runtime.ComposerHandle
import runtime.NodeApplier
import runtime.UpdateScope
import scopes.ProtoRegistry
import shapes.Dp2
import theme.AssertionUtils
import units.ComposeResources

/**
 * Skeleton version of a friend row: grey blocks stand in for the avatar and text, and a button is
 * pinned to the bottom.
 */
class PlaceholderContent(
    private val scope: ConstraintBuilderScope,
    private val onRetry: () -> Unit,
    private val visible: Boolean
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        if (((changed and 11) xor 2) == 0 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            val layoutScope = android.support.v4.media.session.a_2.a(scope).`this$0`
            val rowRef = layoutScope.createRef()
            val buttonRef = layoutScope.createRef()
            val modifier = androidx.compose.ui.e_2.a_2.b
            // Remembers the anchor constraint keyed on buttonRef, so the row always ends where the
            // button begins.
            composer.startGroup(1585636767)
            val refChanged = composer.hasChanged(buttonRef)
            var rowBlock = composer.remembered()
            if (refChanged || rowBlock === ComposerHandle.Companion.empty) {
                rowBlock = AnchorConstraint(buttonRef)
                composer.updateRemembered(rowBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val rowConstraint = rowBlock as (ConstraintScope) -> Unit
            composer.endGroup()
            val paddedRow = androidx.compose.foundation.layout.f_2.f(
                ConstraintBuilderScope.constrain(modifier, rowRef, rowConstraint), 12f
            )
            val rowSpacing = Spacing.spacedBy(8f)
            val centerVertically = Alignments.AlignmentCenter.centerVertically
            composer.startGroup(693286680)
            val rowPolicy = ColumnLayout.measurePolicy(rowSpacing, centerVertically, composer)
            composer.startGroup(-1323940314)
            val rowKeyHash = composer.keyHash()
            val rowLocals = composer.localMap()
            val nodeFactory = ComposeNode.ComposeNodeFactories.nodeFactory
            val rowContent = ComposeMaterializer.materialize(paddedRow)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeNode.ComposeNodeFactories.setMeasurePolicy
            ComposerHelper.applyValue(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = ComposeNode.ComposeNodeFactories.setLocalMap
            ComposerHelper.applyValue(composer, rowLocals, setLocalMap)
            val setKeyHash = ComposeNode.ComposeNodeFactories.setKeyHash
            if (composer.isInserting() || composer.remembered() != rowKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, rowContent, UpdateScope(composer), composer, 2058660585)
            // Placeholder avatar is a 50 circle in the background colour, matching the real avatar
            // size.
            val avatarPlaceholder = NumberFormatter.clip(androidx.compose.foundation.layout.g_2.l(modifier, 50f), Dp2.circle)
            val background = AssertionUtils.colors(composer).background
            val rectangle = CardShapes.rectangle
            BoxLayout.emptyBox(androidx.compose.foundation.c_2.b(avatarPlaceholder, background, rectangle), composer, 0)
            val columnSpacing = Spacing.spacedBy(10f)
            composer.startGroup(-483455358)
            val columnPolicy = ColumnMeasurer.measurePolicy(columnSpacing, Alignments.AlignmentCenter.start, composer)
            composer.startGroup(-1323940314)
            val columnKeyHash = composer.keyHash()
            val columnLocals = composer.localMap()
            val columnContent = ComposeMaterializer.materialize(modifier)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposerHelper.applyValue(composer, columnPolicy, setMeasurePolicy)
            ComposerHelper.applyValue(composer, columnLocals, setLocalMap)
            if (composer.isInserting() || composer.remembered() != columnKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, columnContent, UpdateScope(composer), composer, 2058660585)
            // First bar spans full width; the second is 0.3 of the width. Both are empty text so
            // their height follows the font size (16 and 12).
            val fullWidth = androidx.compose.foundation.layout.g_2.e(modifier, 1.0f)
            val cornerRadius = 6f
            val titleBar = androidx.compose.foundation.c_2.b(
                NumberFormatter.clip(fullWidth, Dp2.rounded(cornerRadius)), AssertionUtils.colors(composer).background,
                rectangle
            )
            val fontFamily = Typefaces.satoshiFontFamily
            TextComposables.text(
                "", titleBar, 0L, ComposeResources.sp(16), null, Weights.medium, fontFamily, 0L, null, null, 0L, 2,
                false, 1, 0, null, null, composer, 1772550, 3120, 120724
            )
            TextComposables.text(
                "",
                androidx.compose.foundation.c_2.b(
                    NumberFormatter.clip(androidx.compose.foundation.layout.g_2.e(modifier, 0.3f), Dp2.rounded(cornerRadius)),
                    AssertionUtils.colors(composer).background,
                    rectangle
                ),
                0L, ComposeResources.sp(12), null, Weights.normal, fontFamily, 0L, null, null, 0L, 2,
                false, 1, 0, null, null, composer, 1772550, 3120, 120724
            )
            // Ends the column and row layouts before the button box, which is constrained
            // separately.
            ProtoRegistry.endLayout(composer)
            val buttonModifier = androidx.compose.foundation.c_2.b(
                NumberFormatter.clip(
                    ConstraintBuilderScope.constrain(modifier, buttonRef, BottomMarginConstraint), Dp2.rounded(cornerRadius)
                ),
                AssertionUtils.colors(composer).background,
                rectangle
            )
            val center = Alignments.AlignmentCenter.center
            composer.startGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(center, false, composer)
            composer.startGroup(-1323940314)
            val boxKeyHash = composer.keyHash()
            val boxLocals = composer.localMap()
            val boxContent = ComposeMaterializer.materialize(buttonModifier)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposerHelper.applyValue(composer, boxPolicy, setMeasurePolicy)
            ComposerHelper.applyValue(composer, boxLocals, setLocalMap)
            if (composer.isInserting() || composer.remembered() != boxKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, boxContent, UpdateScope(composer), composer, 2058660585)
            // The button is 60 wide. When visible is false it is made transparent with alpha 0,
            // but it still takes up space.
            TextComposables.text(
                "",
                NumberFormatter.clip(
                    FractionModifiers.alpha(
                        androidx.compose.foundation.layout.g_2.p(modifier, 60f), if (visible) 1.0f else 0.0f
                    ),
                    Dp2.rounded(cornerRadius)
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AssertionUtils.typography(composer).labelStyle, composer, 6, 0, 65532
            )
            ComposeInvoker.endLayout(composer)
        }
    }
}
