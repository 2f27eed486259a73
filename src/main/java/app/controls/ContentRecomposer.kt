/*
 * Runs ResponsiveLayout with the captured arguments when invoked by the composer. verticalPadding,
 * with its lowest bit set, passes through updateChangedFlags to become the first argument.
 */
package app.controls

import androidx.compose.ui.Modifier
import app.runtime.ChangedFlags
import x1.Composer

class ContentRecomposer(
    private val verticalPadding: Int,
    private val slideOffsetPx: Int,
    private val modifier: Modifier,
    private val state: String,
    private val content: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ResponsiveLayout(
            ChangedFlags.updateChangedFlags(verticalPadding or 1),
            slideOffsetPx,
            composer,
            modifier,
            state,
            content
        )
    }
}
