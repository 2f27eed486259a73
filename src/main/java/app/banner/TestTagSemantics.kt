/*
 * Marks a node as an assertive live region titled with tag. Accessibility services then announce
 * its content changes at once, interrupting any speech in progress.
 */
package app.banner

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle

class TestTagSemantics(private val tag: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.liveRegion = LiveRegionMode.Assertive
        p1.paneTitle = tag
    }
}
