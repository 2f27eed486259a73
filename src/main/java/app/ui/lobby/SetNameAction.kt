/*
 * Callback that copies the profile's socialId into nameState, or null when the profile is null.
 */
package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.runtime.MutableState

class SetNameAction(
    private val profile: UserProfile?,
    private val nameState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        nameState.value = profile?.socialId
    }
}
