/*
 * Wraps the exit prompt in a white card with 20dp rounded corners; GameDialogFragment makes its
 * window background transparent, so these corners are the dialog's visible edge.
 */
package app.webview

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ExitDialogHost(dialog: GameDialogFragment) {
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White, contentColor = Color.Black),
    ) { ExitDialogContent2(dialog) }
}
