/*
 * Renders the friend requests section from a pair of a request list and a request count. A header
 * row shows the counted title and a view-all button, and a horizontal list of request cards sits
 * below it. The fragment supplies navigation and is passed on to the row content together with the
 * friend status map.
 */
package app.friends2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.friends.FriendStatus
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import androidx.compose.ui.unit.dp

/**
 * Holds the fragment and the status state only to hand them on; the request data arrives as the
 * invoke argument.
 */
internal class FriendRequestsContent(
    private val screen: FriendsFragment,
    private val friendsState: State<Map<String, FriendStatus>>
) : @Composable (Pair<List<FriendRequestData>, Int>) -> Unit {
    @Composable
    override fun invoke(stateData: Pair<List<FriendRequestData>, Int>) {
        // The header uses the passed count, not requests.size, so the two can differ, for example
        // a count of 12 with five cards in the row.
        val (requests, requestsCount) = stateData
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            // The horizontal padding matches the list's content padding below, so the title lines
            // up with the first card, and SpaceBetween pushes the button to the far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = FriendsFragment.ITEM_SPACING),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The request count fills the string resource's format argument.
                Text(text = stringResource(
                    R.string.friend_requests, requestsCount
                ),
                    color = AppTheme.colors.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.satoshiFontFamily)
                // The view-all button opens the full requests screen.
                Button(onClick = screen.navigationProvider::showFriendRequestsFragment, content = FriendsComposables.viewAllButtonText)
            }

            // Cards come from FriendsListContent2, which receives the request list, the fragment
            // and the status map; the cards are spaced 6dp apart on the themed background.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        AppTheme.colors.background,
                        RectangleShape
                    ),
                contentPadding = PaddingValues(horizontal = FriendsFragment.ITEM_SPACING),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                content = FriendsListContent2(requests, screen, friendsState)
            )

        }
    }
}
