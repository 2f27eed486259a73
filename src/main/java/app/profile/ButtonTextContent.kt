/*
 * Renders the label() of a FriendStatus as a single Text in the caller's style, for use inside a
 * button row.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.friends.FriendStatus

@Composable
fun RowScope.ButtonTextContent(state: FriendStatus, colorScheme: TextStyle,) {
    Text(
        text = state.label(),
        style = colorScheme,
    )
}
