package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import banner.BannerShimmer
import gamerow.showShimmerRow
import header.HomeHeaderShimmer
import section.SectionTitleShimmer
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassSize

class ComposeListItemContent(val modifier: Modifier) : (LazyItemScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Changed bits under mask 81 equal to 16 mean no input changed, so an already-composed
        // item is skipped.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        // Each theme read sits in its own replaceable group; the three reads must keep the same
        // key so group positions stay stable.
        p2.startReplaceableGroup(1550648818)
        val padding: TimepassSize = p2.consume(AppTheme.sizeKey)
        p2.endReplaceableGroup()
        val horizontalPadding = PaddingValues(horizontal = padding.homeHorizontalPadding)
        val headerModifier = Modifier.padding(horizontalPadding)
        val columnModifier = Modifier.fillMaxWidth().then(modifier)
        val horizontalAlignment = Alignment.CenterHorizontally
        val arrangement = Arrangement.spacedBy(12.dp)
        // Column layout written out: measure policy, node creation and modifier materialization
        p2.startReplaceableGroup(-483455358)
        // Children are centered horizontally and spaced 12 dp apart.
        val measurePolicy = columnMeasurePolicy(arrangement, horizontalAlignment, p2, 0)
        p2.startReplaceableGroup(-1323940314)
        val compositeKeyHash = p2.compoundKeyHash
        val localMap = p2.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(columnModifier)
        // Column nodes need a UI applier; any other applier fails here instead of later.
        if (p2.applier !is Applier<*>) {
            invalidApplier()
        }
        p2.startReusableNode()
        // A node is created only on first insertion; on recomposition the existing one is reused.
        if (p2.inserting) {
            p2.createNode(factory)
        } else {
            p2.useNode()
        }
        Updater<ComposeUiNode>(p2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(p2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when inserting or when it differs from the remembered
        // value, avoiding redundant node updates.
        if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
            p2.updateRememberedValue(compositeKeyHash)
            p2.apply(compositeKeyHash, setCompositeKeyHash)
        }
        // The modifier is materialized after the node exists, so it applies to this Column.
        materializer.invoke(SkippableUpdater(p2), p2, 0)
        p2.startReplaceableGroup(2058660585)
        HomeHeaderShimmer(headerModifier, p2, 0, 0)
        val fullWidthModifier = Modifier.fillMaxWidth()
        p2.startReplaceableGroup(1550648818)
        val padding2: TimepassSize = p2.consume(AppTheme.sizeKey)
        p2.endReplaceableGroup()
        // Banner is padded only at the start, so it can run to the right edge.
        BannerShimmer(
            fullWidthModifier.padding(start = padding2.homeHorizontalPadding),
            p2, 0, 0
        )
        p2.startReplaceableGroup(1550648818)
        val padding3: TimepassSize = p2.consume(AppTheme.sizeKey)
        p2.endReplaceableGroup()
        SectionTitleShimmer(
            Modifier.padding(start = padding3.homeHorizontalPadding),
            p2, 0, 0
        )
        p2.startReplaceableGroup(1498495098)
        // Three placeholder rows are shown while content loads.
        for (i in 0..<3) {
            showShimmerRow(null, horizontalPadding, p2, 0, 1)
        }
        // Closes the loop group, then the Column's groups and node
        p2.endReplaceableGroup()
        p2.endReplaceableGroup()
        p2.endNode()
        p2.endReplaceableGroup()
        p2.endReplaceableGroup()
    }
}
