/*
 * Row content for a pack button: it shows the label in the given text style, or a round-capped
 * progress indicator in place of the label while loading is true.
 */
package app.membership.ui

import e1.RowScope
import kotlin.Unit
import v1.CircularProgressIndicator
import v1.LocalContentColor
import v1.Text
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import n3.TextStyle
import q2.StrokeCap

class PackButtonContent(
    private val loading: Boolean,
    private val label: String,
    private val textStyle: TextStyle,
    private val iconSize: Float
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        if (!loading) {
            Text(label, style = textStyle)
        } else {
            // The indicator is two dp larger than iconSize (for example, 20 gives 22.dp), drawn in
            // the current content colour with a 3.dp stroke.
            CircularProgressIndicator(Modifier.size((iconSize + 2).dp), LocalContentColor.current, 3.dp, strokeCap = StrokeCap.Round)
        }
    }
}
