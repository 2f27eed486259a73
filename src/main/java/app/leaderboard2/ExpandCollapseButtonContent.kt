/*
 * Draws the label and arrow of a toggle button for a list that can be expanded or collapsed. It
 * reads a shared Boolean MutableState on each composition, so when that state is flipped
 * elsewhere, recomposition swaps both the text and the icon together.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

class ExpandCollapseButtonContent(
    private val count: Int,
    private val expandedState: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            val isExpanded = expandedState.value
            // While collapsed, the label adds the full count in parentheses. For example, count 25
            // gives the view_full_list string followed by " (25)". While expanded, only the
            // collapse string is shown.
            val label =
                if (!isExpanded) "${stringResource(R.string.view_full_list)} ($count)" else stringResource(R.string.collapse)
            Text(
                text = label,
                fontFamily = Typefaces.satoshiFontFamily
            )
            // A right arrow is shown while collapsed and a left arrow while expanded. Because the
            // content description is null, accessibility services skip the icon and rely on the
            // Text for meaning.
            Icon(
                imageVector = if (!isExpanded) Icons.AutoMirrored.Filled.KeyboardArrowRight else Icons.Rounded.KeyboardArrowLeft,
                contentDescription = null
            )
        }
    }
}
