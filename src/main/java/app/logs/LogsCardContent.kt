/*
 * Lays out the logs dialog's body as one centered column: an icon, a name line, the URL row, an
 * optional Params section and a Logs section. Every copy button in it reports through the single
 * onCopy callback as (text, label), so the caller decides what copying does.
 */
package app.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.syvalix.timepass.R

@Composable
fun ColumnScope.LogsCardContent(
    name: String,
    params: Map<String, String>,
    logs: List<String>,
    url: String,
    onCopy: (String, String) -> Unit,
) {
    // Scrolling sits on this inner column, so a long log list scrolls inside the card instead of
    // growing it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState())
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.debug),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Text("${name} x.y.z")
        // UrlRow needs a ConstraintLayoutScope, so this block's receiver is passed to it.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            UrlRow(this, url, onCopy)
        }

        // The whole section is skipped when no query parameters were parsed from the URL.
        if (params.isNotEmpty()) CollapsibleColumnSection(
            modifier = Modifier.fillMaxWidth(),
            label = "Params",
            buttons = { ParamsSection(onCopy, params) },
            content = { ParamsColumn(params) }
        )

        // The Logs section always shows, but its copy button is null when the list is empty, so
        // there is nothing to copy.
        CollapsibleColumnSection(
            modifier = Modifier.fillMaxWidth(),
            label = "Logs",
            buttons = if (logs.isNotEmpty()) {
                { LogsCopyButton(onCopy, logs) }
            } else null,
            content = { LogsList(logs) }
        )
    }
}
