/*
 * Draws the loaded suggested friends as a lazy list with 14 dp between rows and the screen's
 * horizontal content padding. The data, the status map, the fragment and the selected profile
 * state all go to FriendsRowContent, which builds the rows.
 */
package app.friends.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.friends.FriendStatus
import com.syvalix.timepass.api.responses.social.UserProfile

class SuggestedFriendsListContent(
    private val roomId: androidx.compose.ui.unit.DpSize,
    private val friendStates: State<Map<String, FriendStatus>>,
    private val fragment: FriendsSearchFragment,
    private val profileState: MutableState<Pair<UserProfile, FriendStatus>?>,
) {
    @Composable
    operator fun invoke(data: List<UserProfile>) {
        // Only horizontal padding is set here; the space under the heading comes from the spacing
        // of the parent Column.
        val contentPadding = PaddingValues(horizontal = FriendsSearchFragment.ContentPadding)
        LazyColumn(
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = FriendsRowContent(
                data,
                this.roomId,
                this.friendStates,
                this.fragment,
                this.profileState,
            ),
        )
    }
}
