/*
 * Clears the shared profile state to null, dropping the selected profile and its friend status,
 * exactly as DismissProfileAction does.
 */
package app.friends2

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

internal class DismissProfileDialogAction(
    private val profileState: MutableState<Pair<UserProfile, app.friends.FriendStatus>?>
) : () -> Unit {
    override fun invoke() {
        profileState.value = null
    }
}
