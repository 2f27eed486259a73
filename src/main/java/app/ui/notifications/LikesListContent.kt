/*
 * Fills a lazy list with the liked profiles between a header showing the refresh state and a
 * footer showing the append state. Each header and footer retry targets its own kind of load.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import app.banner.LoadStateContent

internal fun LazyListScope.LikesListContent(
    profiles: LazyPagingItems<UserProfile>,
    index: Color,
    friendsMap: State<Map<String, FriendStatus>>,
    fragment: ProfileEditCallback,
    selectedProfile: MutableState<Pair<UserProfile, FriendStatus>?>,
    slideTransition: State<String>,
    modifier: RoundedCornerShape
) {
    // A failed first load is retried with profiles.refresh, which reloads the list from its start.
    item { LoadStateContent(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        loadState = profiles.loadState.refresh,
        {},
        onRetryClick = profiles::refresh
    ) }
    // the profiles are listed only once the initial load has finished
    if (profiles.loadState.refresh is LoadState.NotLoading) {
        // Keys come from socialId and must be unique among loaded items, since LazyColumn rejects
        // duplicate keys.
        items(
            count = profiles.itemCount,
            key = profiles.itemKey { it.socialId }
        ) { position ->
            LikedProfileItem(profiles, index, friendsMap, fragment, selectedProfile, slideTransition, modifier, position)
        }
    }
    // A failed page append is retried through RetryFunction, which reruns only the failed load and
    // keeps the rows already shown.
    item { LoadStateContent(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        loadState = profiles.loadState.append,
        onRetryClick = RetryFunction(profiles)
    ) }
}
