package app.banner

import android.graphics.RectF
import android.util.Pair
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.flows.AppSingleton

class BoundsReporter(
    private val tag: String,
    private val persistent: Boolean,
) : (LayoutCoordinates) -> Unit {
    /**
     * Records this node's root-relative bounds, keyed by the current screen and tag, with a
     * timestamp. It runs on every global reposition.
     */
    override fun invoke(p1: LayoutCoordinates) {
        val modeName = AppSingleton.getInstance().screenName
        val topLeft = p1.localToRoot(Offset.Zero)
        // RectF takes left, top, right and bottom. For example, a top-left corner at (10, 20) and
        // a size of 100x40 give (10, 20, 110, 60).
        val bounds = RectF(topLeft.x, topLeft.y, topLeft.x + p1.size.width, topLeft.y + p1.size.height)
        // The key includes the screen name, so each screen keeps a separate entry for the same
        // tag.
        AppSingleton.getInstance().viewBoundsCache[Pair(modeName, tag)] = Pair(bounds, System.currentTimeMillis())
        // Persistent tags are also added to a separate set. Nothing shown here removes them from
        // that set.
        if (persistent) {
            AppSingleton.getInstance().shownWidgetIds.add(tag)
        }
    }
}
