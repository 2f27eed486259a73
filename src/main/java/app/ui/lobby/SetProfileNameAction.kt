/*
 * Click callback that writes the profile's social id, not any other name field, into the given
 * name state.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile

class SetProfileNameAction(
    private val profile: UserProfile,
    private val nameState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        nameState.value = profile.socialId
    }
}
