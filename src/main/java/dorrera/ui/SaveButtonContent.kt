/*
 * Swaps the Save label for a small spinner while the shared isProcessing flag is set.
 */
package dorrera.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/** The Save button's label, or a spinner while the save is under way. */
class SaveButtonContent(private val isProcessing: MutableState<Boolean>) {
    @Composable
    fun invoke(scope: RowScope) {
        // Reading the state's value here makes this content redraw when the flag flips.
        if (isProcessing.value) {
            // At 20dp with a 2dp stroke, the spinner is sized to sit inside the button in place of
            // the label.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text = "Save", style = AppTheme.typography.bodyBold)
        }
    }
}
