package app.invitefriends

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.social.UserProfile

data class RetryItemContent(
    val pager: LazyPagingItems<UserProfile>,
) :
    LazyListSingleItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Shows the append load state, so errors while loading further pages appear at the list
        // end with a retry that resumes paging.
        LoadStateContent(
            modifier = listItemModifier(scope, Modifier.fillMaxWidth(1f)),
            loadState = pager.loadState.append,
            retry = pager::retry,
        )
    }
}
