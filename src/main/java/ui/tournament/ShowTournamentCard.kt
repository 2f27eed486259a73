/*
 * Lays out a card with a header row and a vertical list of rows built from ShareMenuItem values.
 * Each row takes its tap action, enabled flag and tints from its item. A null tint or label colour
 * falls back to the theme's onBackground. The close button only calls onDismiss, so hiding the
 * card is up to the caller.
 */
package ui.tournament

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * The in-game menu card: the game's title and subtitle with a close button, then one row per
 * [items] entry (icon and label), in the given order.
 */
@Composable
fun showTournamentCard(modifier: Modifier, onDismiss: () -> Unit, title: String, subtitle: String, items: List<ShareMenuItem>) {
    Card(modifier = modifier) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column the space left beside the close button, so a
                // long title wraps instead of pushing the button off the card.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = title, style = AppTheme.typography.title2Bold)
                    Text(text = subtitle, style = AppTheme.typography.bodyRegular, color = AppTheme.colors.descTextColor)
                }
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            // Rows follow the list's order, and an empty list leaves only the header. Because
            // clickable comes before padding, the 6 dp vertical padding counts as part of the tap
            // target. A disabled item is still drawn but ignores taps.
            items.forEach { item ->
                Row(
                    modifier = Modifier.clickable(enabled = item.enabled, onClick = item.onClick).padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp),
                        tint = item.iconTint ?: AppTheme.colors.onBackground)
                    Text(text = item.label, color = item.labelColor ?: AppTheme.colors.onBackground)
                }
            }
        }
    }
}
