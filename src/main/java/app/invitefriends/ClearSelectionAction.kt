package app.invitefriends

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.compose.components.friends.FriendState

internal data class ClearSelectionAction(
    val stateHolder: MutableState<Pair<UserProfile, FriendState>?>,
) : () -> Unit {
    /**
     * Drops the selected profile without running any friend action.
     */
    override fun invoke() {
        stateHolder.value = null
    }
}
