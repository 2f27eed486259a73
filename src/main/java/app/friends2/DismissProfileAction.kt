/*
 * Closes a shown profile by setting the shared profile state back to null, so no profile and
 * friend status pair stays selected.
 */
package app.friends2

import androidx.compose.runtime.MutableState
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile
import kotlin.Pair

internal class DismissProfileAction(
    private val profileState: MutableState<Pair<UserProfile, app.friends.FriendStatus>?>
) : () -> Unit {
    override fun invoke() {
        profileState.value = null
    }
}
