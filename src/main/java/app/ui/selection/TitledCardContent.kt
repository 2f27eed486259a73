/*
 * Draws one padded row holding the title text, preceded by a check icon when showBadge is true. It
 * is meant to be placed inside a column.
 */
package app.ui.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.TitledCardContent(showBadge: Boolean, title: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBadge) {
            // The padding comes after size, so it shrinks the drawn icon: the 20.dp box keeps 4.dp
            // at its end, leaving 16.dp for the glyph before the title.
            Icon(
                Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 4.dp)
            )
        }

        Text(text = title)
    }
}
