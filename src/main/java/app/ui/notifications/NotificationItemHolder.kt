/*
 * Exposes a reusable lazy-list item body of placeholder-style cards.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.friends.SelectableCard

object NotificationItemHolder {
    // Three unselected cards stacked 10dp apart
    @JvmField
    val notificationItemLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The index is never read, so each of the three cards is identical.
            for (index in 0 until 3) {
                SelectableCard(selected = false)
            }
        }
    }
}
