/*
 * Lists each map entry as a text row reading "key = value" in a top- and start-aligned column.
 * Rows follow the map's iteration order, and the function builds its own Column inside the
 * receiving ColumnScope.
 */
package app.logs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ParamsColumn(
    params: Map<String, String>
) = Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // Each row spans the full width with 6dp padding and cuts long text with an ellipsis after one
    // line instead of wrapping. An empty map gives an empty column.
    params.forEach { (key, value) ->
        Text(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .clickable(
                    onClick = { }
                )
                .padding(6.dp), text = "$key = $value",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
