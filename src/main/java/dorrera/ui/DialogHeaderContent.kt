/*
 * Renders the top bar title as plain text taken from the host's title.
 */
package dorrera.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class DialogHeaderContent(
    private val host: DorreRaSheetFragment,
) {
    @Composable
    fun invoke() {
        Text(text = host.title)
    }
}
