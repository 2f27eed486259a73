/*
 * Draws a header row with a label, optional caller buttons and an arrow toggle, then a card below
 * it that animates in and out around the caller's content. The expanded flag is local state held
 * by remember, so each call site toggles on its own. The content is composed only while the
 * section is expanded.
 */
package app.logs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import e4.j_2
import q2.w_2

@Composable
fun ColumnScope.CollapsibleColumnSection(
    modifier: Modifier = Modifier,
    label: String,
    buttons: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Starts collapsed. remember keeps the flag across recompositions, but it resets to collapsed
    // when the section leaves composition.
    var expanded by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label)
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
            // Caller buttons go into the inner row before the toggle, so the arrow always sits
            // rightmost.
            buttons?.invoke(this)
            IconButton(
                onClick = {
                    expanded = !expanded
                }
            ) {
                // An up arrow means the card is open and a tap will close it.
                Icon(
                    imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = ""
                )
            }
        }
    }

    AnimatedVisibility(visible = expanded) {
        // The border reuses w_2.e, the same value passed as the second argument to j_2.A.
        OutlinedCard(
            colors = j_2.A(w_2.b, w_2.e),
            border = BorderStroke(width = 1.dp, color = w_2.e)
        )
        {
            content()
        }
    }
}
