/*
 * Renders the refresh load state of a paged notification list inside a lazy list item. The invoke
 * operator passes that state to LoadStateContent together with three pieces: a shimmer
 * placeholder, a retry callback and a trailing block with a ghost image and a retry button. Both
 * retry paths call refresh on the same paging items, which starts a new load.
 */
package app.notification.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.paging.compose.LazyPagingItems
import app.banner.LoadStateContent
import app.ui.sectionheader.ListItem
import app.banner.shimmerBrush
import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.syvalix.timepass.R
import androidx.compose.ui.unit.dp

/**
 * Every state read and every refresh call in this class goes through this one paging items
 * instance.
 */
internal class NotificationScreenContent(
    private val notificationsState: LazyPagingItems<ListItem<NotificationItem>>
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke() {
        // remember keeps the same state across recompositions. This code only reads the value,
        // which starts as true, and passes it to the shimmer brush.
        val isLoading = remember { mutableStateOf(true) }
        // animateItemPlacement animates this item when its position in the lazy list changes, and
        // it is why the experimental opt-in above is needed.
        LoadStateContent(
            Modifier.fillMaxWidth().animateItemPlacement(),
            notificationsState.loadState.refresh,
            loadingStateLambda = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Shimmer placeholders shown while the list loads
                    repeat(5) {
                        // Each of the five placeholders is a full-width 125dp rounded box with
                        // 16dp between boxes. Together they are about 5 × 125 + 4 × 16 = 689dp
                        // tall.
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(shimmerBrush(isLoading.value, 1300f))
                                .fillMaxWidth()
                                .height(125.dp)
                        )
                    }
                }
            },
            onRetryClick = { notificationsState.refresh() }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painterResource(R.drawable.ic_ghost),
                    null,
                    Modifier.size(250.dp)
                )
                Spacer(Modifier.height(10.dp))
                // Makes the same refresh call as onRetryClick, so both retry entry points behave
                // the same way.
                OutlinedIconButton(
                    { notificationsState.refresh() },
                    content = NotificationLambdas.retryButtonContent
                )
            }
        }
    }
}
