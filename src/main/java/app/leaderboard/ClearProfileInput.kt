/*
 * Dismiss callback that clears the selected name state, then clears the friends profile model's
 * loaded profile.
 */
package app.leaderboard

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

class ClearProfileInput(
    private val model: FriendsProfileViewModel,
    private val nameState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        nameState.value = null
        model.clearProfile()
    }
}
