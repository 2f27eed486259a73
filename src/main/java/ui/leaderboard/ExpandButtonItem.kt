package ui.leaderboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

/**
 * List item with the button that expands or collapses the leaderboard list.
 */
class ExpandButtonItem(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val isExpanded: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Fills the full width first, then applies the caller's modifier on top. Only the
        // container colour is overridden, with the theme background; the other button colours keep
        // their defaults.
        TextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().then(modifier),
            colors = ButtonDefaults.textButtonColors(containerColor = AppTheme.colors.background),
        ) {
            ExpandToggleButton(isExpanded)()
        }
    }
}
