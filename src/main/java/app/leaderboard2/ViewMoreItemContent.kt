/*
 * Builds a grid item holding a text button that toggles the leaderboard list between collapsed and
 * expanded. The caller supplies the click handler, while the button content reads the same
 * expandedState. The label and arrow therefore change only if the caller's onClick flips that
 * state.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.r
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

class ViewMoreItemContent(
    private val onClick: () -> Unit,
    private val count: Int,
    private val expandedState: MutableState<Boolean>
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        // The content color uses the theme's onBackground, so the text and icon match the list.
        // The count is passed through and appears only in the collapsed label.
        TextButton(
            modifier = Modifier.r(Alignment.CenterVertically),
            onClick = onClick,
            colors = ButtonDefaults.textButtonColors(
                contentColor = AppTheme.LocalColorScheme.current.onBackground
            ),
            content = ExpandCollapseButtonContent(count = count, expandedState = expandedState)
        )
    }
}
