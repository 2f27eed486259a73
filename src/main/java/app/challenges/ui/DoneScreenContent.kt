/*
 * Shows a completion marker: a slate-gray check icon centered above a "Done" label, with the two
 * stacked in a column.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.tokens.TimepassColors

@Composable
fun DoneScreenContent(
    modifier: Modifier,
    labelStyle: TextStyle
) {
    // The 36dp spacing goes only between the icon and the label, and the column has no modifier,
    // so its size follows its children.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(36.dp)
    ) {
        // The caller's modifier sizes only the icon, and the null contentDescription makes
        // accessibility services skip it and read the label.
        Icon(
            modifier = modifier,
            imageVector = Icons.Default.Done,
            contentDescription = null,
            tint = TimepassColors.slateGray
        )
        Text(
            text = "Done",
            style = labelStyle
        )
    }
}
