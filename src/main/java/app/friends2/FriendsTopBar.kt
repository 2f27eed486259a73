/*
 * Action slot for the friends top bar. It places a single invite button, inset 10dp from the end,
 * and its tap goes through InviteFriendsAction to the fragment's invite handler.
 */
package app.friends2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R

internal class FriendsTopBar(private val screen: FriendsFragment) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(topAppBarScope: RowScope) {
        // A new InviteFriendsAction is created on each composition and holds only the fragment
        // reference.
        Button(
            onClick = InviteFriendsAction(screen),
            modifier = Modifier.padding(end = 10.dp)
        ) {
            Text(text = stringResource(R.string.invite_friends))
        }
    }
}
