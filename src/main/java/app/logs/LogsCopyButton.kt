/*
 * Icon button whose click runs a LogsCopyAction, which sends all log lines joined by newlines to
 * onCopy under the label "Logs".
 */
package app.logs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.LogsCopyButton(onCopy: (String, String) -> Unit, logs: List<String>) {
    IconButton(
        onClick = LogsCopyAction(onCopy, logs),
        content = {
            IconF(eDebugging, contentDescription = null)
        }
    )
}
