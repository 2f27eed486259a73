/*
 * Renders log lines one per full-width row, or a centered "No logs" placeholder when the list is
 * empty.
 */
package app.logs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.LogsList(logs: List<String>) {
    if (logs.isNotEmpty()) {
        Column(modifier = Modifier.padding(6.dp)) {
            // Lines keep their list order, and each takes the full width, so long lines wrap
            // rather than clip.
            logs.forEach {
                Text(text = it, modifier = Modifier.fillMaxWidth())
            }
        }
    } else Text(
        text = "No logs",
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        textAlign = TextAlign.Center,
    )
}
