/*
 * Computes where a popup goes from the anchor's bounds, then passes each result to onPlaced before
 * returning it.
 */
package app.banner

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

// Centers the popup over the anchor; drops it below the anchor when there is too little room above.
class AnchorPositionProvider(
    private val offsetY: Int,
    private val spacing: Int,
    private val onPlaced: (IntOffset) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val contentWidth = popupContentSize.width
        val anchorWidth = anchorBounds.right - anchorBounds.left
        // A popup wider than the anchor spreads equally past both of its sides. The layout
        // direction is never used.
        val x = anchorBounds.left + (anchorWidth - contentWidth) / 2
        val contentHeight = popupContentSize.height
        val yAbove = anchorBounds.top - contentHeight - offsetY
        // spacing is the least room kept above the popup. For example, anchor top 120, content
        // height 80 and offsetY 8 give yAbove 32, so a spacing of 40 moves the popup below the
        // anchor.
        val y = if (yAbove < spacing) {
            anchorBounds.bottom + offsetY
        } else {
            yAbove
        }
        val position = IntOffset(x, y)
        onPlaced(position)
        return position
    }
}
