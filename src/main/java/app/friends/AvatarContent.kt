package app.friends

import alignment.Alignments
import android.content.Context
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.ButtonLayout
import app.theme.tokens.Typefaces
import app.ui.compose.ClickableModifiers
import app.membership.TierBadge
import composition.ComposableFunctions
import constraints.ConstraintBuilderScope
import constraints.ConstraintScope
import fonts.Weights
import graphics.CardShapes
import helpers.ComposerHelper
import app.image.AvatarImage
import images.ImageLoadRequest
import lambdas.ComposableLambdaFactory
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.ColumnMeasurer
import layouts.Spacing
import material.TextComposables
import measure.ComposeMaterializer
import measure.ScaleModes
import modifiers.NumberFormatter
import nodes.ComposeNode
import runtime.ComposerHandle
import runtime.NodeApplier
import runtime.UpdateScope
import shapes.Dp2
import strings.StringUtils
import theme.AssertionUtils
import units.ComposeResources

/**
 * Composable body for one friend row. The row is constrained above the action box, and the action
 * box is placed by ActionConstraint; both refs come from the same layout scope, so they must be
 * created in this order on every pass.
 */
class AvatarContent(
    private val scope: ConstraintBuilderScope,
    private val onAvatarClick: () -> Unit,
    private val initial: String?,
    private val onClick: () -> Unit,
    private val imageUrl: String?,
    private val title: String?,
    private val backgroundColor: Long,
    private val titleColor: Long,
    private val handle: String?,
    private val subtitle: String?,
    private val hasAction: Boolean,
    private val customContent: ((ComposerHandle, Int) -> Unit)?,
    private val actionButton: FriendStatus,
    private val actionContentColor: Long,
    private val onAction: () -> Unit
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Skips only when the change mask marks no parameter as changed (bits 0b1011 reduce to 2)
        // and the composer allows skipping. Otherwise the whole tree is re-emitted.
        if (((changed and 11) xor 2) == 0 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            val layoutScope = android.support.v4.media.session.a_2.a(scope).`this$0`
            val rowRef = layoutScope.createRef()
            val actionRef = layoutScope.createRef()
            val modifier = androidx.compose.ui.e_2.a_2.b
            // Remembers the row constraint keyed on actionRef. A new lambda is built only when the
            // ref changes or nothing is stored yet, so the constraint block keeps its identity
            // across recompositions.
            composer.startGroup(-2099197170)
            val refChanged = composer.hasChanged(actionRef)
            var rowBlock = composer.remembered()
            if (refChanged || rowBlock === ComposerHandle.Companion.empty) {
                rowBlock = RowConstraint(actionRef)
                composer.updateRemembered(rowBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val rowConstraint = rowBlock as (ConstraintScope) -> Unit
            composer.endGroup()
            // The row gets the card background and a padding of 12 on every side before it is
            // measured as a spaced row.
            val rowModifier = ConstraintBuilderScope.constrain(modifier, rowRef, rowConstraint)
            val background = AssertionUtils.colors(composer).background
            val rectangle = CardShapes.rectangle
            val paddedRow = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.c_2.b(rowModifier, background, rectangle), 12f
            )
            // Children of the row sit 8 apart and are centred vertically: the avatar box first,
            // then the text column.
            val rowSpacing = Spacing.spacedBy(8f)
            val centerVertically = Alignments.AlignmentCenter.centerVertically
            composer.startGroup(693286680)
            val rowPolicy = ColumnLayout.measurePolicy(rowSpacing, centerVertically, composer)
            composer.startGroup(-1323940314)
            val rowKeyHash = composer.keyHash()
            val rowLocals = composer.localMap()
            val nodeFactory = ComposeNode.ComposeNodeFactories.nodeFactory
            val rowContent = ComposeMaterializer.materialize(paddedRow)
            // Node emission needs a NodeApplier. Any other applier reaches the invalid-applier
            // path before a node is created.
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a fresh node is created; during recomposition the existing node is
            // reused in the same slot.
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
            // The key hash is written on insert, or again only when the stored value differs from
            // the current one.
            if (composer.isInserting() || composer.remembered() != rowKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, rowContent, UpdateScope(composer), composer, 2058660585)
            composer.startGroup(733328855)
            val avatarBoxPolicy = BoxLayout.measurePolicy(Alignments.AlignmentCenter.topStart, false, composer)
            composer.startGroup(-1323940314)
            val avatarBoxKeyHash = composer.keyHash()
            val avatarBoxLocals = composer.localMap()
            val avatarBoxContent = ComposeMaterializer.materialize(modifier)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposerHelper.applyValue(composer, avatarBoxPolicy, setMeasurePolicy)
            ComposerHelper.applyValue(composer, avatarBoxLocals, setLocalMap)
            if (composer.isInserting() || composer.remembered() != avatarBoxKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(avatarBoxKeyHash, composer, avatarBoxKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, avatarBoxContent, UpdateScope(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Avatar is 50 square, clipped to a circle and clickable without a ripple. A tap runs
            // onClick, not onAvatarClick.
            val avatarSize = androidx.compose.foundation.layout.g_2.l(modifier, 50f)
            val circle = Dp2.circle
            val clippedAvatar = NumberFormatter.clip(avatarSize, circle)
            val avatarClick = onClick
            val avatarModifier = androidx.compose.foundation.c_2.b(
                ClickableModifiers.clickableNoRipple(clippedAvatar, avatarClick),
                AssertionUtils.colors(composer).background,
                rectangle
            )
            val requestBuilder = ImageLoadRequest.Builder(
                composer.consume(AndroidCompositionLocals_androidKt.b_5) as Context
            )
            // imageUrl may be null; it is passed to the request as-is.
            requestBuilder.data = imageUrl
            requestBuilder.configure()
            AvatarImage.show(
                requestBuilder.build(), "Avatar", avatarModifier, null, ScaleModes.Companion.crop, composer,
                1572920, 4024
            )
            composer.startGroup(-347133754)
            val titleText = title
            // The corner marker is drawn only when a title exists. It is 10 across, filled with
            // backgroundColor, with a 1-wide border in the theme background colour.
            if (titleText != null) {
                // Small circular marker in the avatar's bottom-end corner
                BoxLayout.emptyBox(
                    NumberFormatter.border(
                        androidx.compose.foundation.c_2.b(
                            NumberFormatter.clip(
                                androidx.compose.foundation.layout.g_2.l(
                                    boxScope.c(modifier, Alignments.AlignmentCenter.bottomEnd), 10f
                                ),
                                circle
                            ),
                            backgroundColor,
                            rectangle
                        ),
                        1f,
                        AssertionUtils.colors(composer).background,
                        circle
                    ),
                    composer,
                    0
                )
            }
            // Closes the avatar box opened above; the marker must be emitted before this so it
            // sits inside the box.
            com.ironsource.adapters.ironsource.a_2.i(composer)
            // The outer column spaces its children 6 apart. Its inner column stacks the handle and
            // subtitle with no gap.
            val columnSpacing = Spacing.spacedBy(6f)
            composer.startGroup(-483455358)
            val start = Alignments.AlignmentCenter.start
            val columnPolicy = ColumnMeasurer.measurePolicy(columnSpacing, start, composer)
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
            composer.startGroup(-483455358)
            val innerColumnPolicy = ColumnMeasurer.measurePolicy(Spacing.top, start, composer)
            composer.startGroup(-1323940314)
            val innerColumnKeyHash = composer.keyHash()
            val innerColumnLocals = composer.localMap()
            val innerColumnContent = ComposeMaterializer.materialize(modifier)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposerHelper.applyValue(composer, innerColumnPolicy, setMeasurePolicy)
            ComposerHelper.applyValue(composer, innerColumnLocals, setLocalMap)
            if (composer.isInserting() || composer.remembered() != innerColumnKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(innerColumnKeyHash, composer, innerColumnKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, innerColumnContent, UpdateScope(composer), composer, 2058660585)
            val handleModifier = ClickableModifiers.clickableNoRipple(modifier, avatarClick)
            // A null handle still renders, as the text "@null".
            val handleText = "@" + handle
            val handleStyle = AssertionUtils.typography(composer).bodyStyle
            TextComposables.text(
                handleText, handleModifier, AssertionUtils.colors(composer).primaryText, 0L, null, null, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, handleStyle, composer, 0, 3120, 55288
            )
            composer.startGroup(1793317981)
            // subtitle is asserted non-null here, so a null subtitle throws during composition. An
            // empty one just omits the line.
            if (subtitle!!.length > 0) {
                val fontFamily = Typefaces.satoshiFontFamily
                val fontSize = ComposeResources.sp(12)
                val weight = Weights.normal
                val subtitleColor = AssertionUtils.colors(composer).secondaryText
                TextComposables.text(
                    subtitle, null, subtitleColor, fontSize, null, weight, fontFamily, 0L, null, null, 0L, 2, false,
                    1, 0, null, null, composer, 1772544, 3120, 120722
                )
            }
            // These closes unwind the subtitle group, inner column group, node and layout groups
            // in reverse of the order they were opened.
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
            composer.startGroup(-347132191)
            // Title text is shown under the handle/subtitle block only when title is non-null, in
            // titleColor at size 12.
            if (titleText != null) {
                val fontFamily = Typefaces.satoshiFontFamily
                val fontSize = ComposeResources.sp(12)
                val weight = Weights.normal
                TextComposables.text(
                    titleText, null, titleColor, fontSize, null, weight, fontFamily, 0L, null, null, 0L, 2, false,
                    1, 0, null, null, composer, 1772544, 3120, 120722
                )
            }
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
            composer.startGroup(-2099193958)
            val initialText = initial
            // Only the first character of a non-blank initial is drawn as the tier badge. For
            // example, "gold" is shown as "g".
            if (initialText != null && !StringUtils.isBlank(initialText)) {
                val letter = initialText[0].toString()
                val top = Alignments.AlignmentCenter.top
                TierBadge.drawTierBadge(
                    VerticalAlignElement(top), letter, 0L, null, 0.0f, 0L,
                    Dp2.roundedCorners(50.0f, 20.0f, 50.0f, 20.0f), null, composer, 0, 188
                )
            }
            // Closes the row started at the top before the separately constrained action box is
            // emitted.
            com.ironsource.adapters.ironsource.a_2.i(composer)
            val actionModifier = ConstraintBuilderScope.constrain(modifier, actionRef, ActionConstraint)
            val center = Alignments.AlignmentCenter.center
            composer.startGroup(733328855)
            val actionBoxPolicy = BoxLayout.measurePolicy(center, false, composer)
            composer.startGroup(-1323940314)
            val actionBoxKeyHash = composer.keyHash()
            val actionBoxLocals = composer.localMap()
            val actionBoxContent = ComposeMaterializer.materialize(actionModifier)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeResources.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposerHelper.applyValue(composer, actionBoxPolicy, setMeasurePolicy)
            ComposerHelper.applyValue(composer, actionBoxLocals, setLocalMap)
            if (composer.isInserting() || composer.remembered() != actionBoxKeyHash) {
                io.realm.kotlin.internal.interop.f_2.d(actionBoxKeyHash, composer, actionBoxKeyHash, setKeyHash)
            }
            ComposableFunctions.emitContent(0, actionBoxContent, UpdateScope(composer), composer, 2058660585)
            composer.startGroup(-2099193201)
            // With no action, the box is emitted empty so the layout stays the same. A custom
            // content lambda takes precedence over the default animated button.
            if (hasAction) {
                val content = customContent
                if (content == null) {
                    composer.startGroup(-347130717)
                    val animatedContent = ComposableLambdaFactory.create(
                        composer, 1267524693, LoadStateContent(actionContentColor, onAction)
                    )
                    // The animated button switches on actionButton. Its content uses
                    // actionContentColor and calls onAction.
                    ButtonLayout.animated(actionButton, null, null, center, "", null, animatedContent, composer, 1600512, 38)
                    composer.endGroup()
                } else {
                    composer.startGroup(-347128999)
                    content.invoke(composer, 0)
                    composer.endGroup()
                }
            }
            com.ironsource.adapters.ironsource.a_2.i(composer)
        }
    }
}
