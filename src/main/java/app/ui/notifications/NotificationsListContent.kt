/*
 * Chooses between the offline screen and the live notifications list. The online flag comes from
 * the base view model. When online, the list is wrapped in pull-to-refresh: its refreshing flag
 * comes from the notification view model, and a pull calls that view model's refresh. Both
 * branches use the same top bar composable.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.banner.OfflineScreenContent
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

class NotificationsListContent(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // The initial value is true, so the list path is composed until the flow says otherwise.
        val hasSession = screen.baseViewModel.isOnline.collectAsState(true).value
        if (!hasSession) {
            Scaffold(
                topBar = NotificationsComposables.footerComposable,
                content = OfflineScreenContent(R.string.notifications_offline_desc)
            )
        } else {
            val stateValue = screen.notificationViewModel.isRefreshing.collectAsState()
            // Pulling past the threshold calls RefreshViewModelAction, which calls the view
            // model's refresh.
            val pullRefreshState = rememberPullRefreshState(
                stateValue.value,
                RefreshViewModelAction(screen.notificationViewModel)
            )
            // Pull-to-refresh is enabled here. The scaffold's body builds
            // NotificationsScaffoldContent with the padding the scaffold supplies.
            Scaffold(
                modifier = Modifier.pullRefresh(pullRefreshState, true),
                topBar = NotificationsComposables.footerComposable,
                content = { NotificationsScaffoldContent(screen, composeView)(it) }
            )
            // The indicator is aligned top-center over the scaffold, so it overlays the list
            // instead of pushing it down.
            // The same refreshing flag drives both the pull state and the indicator, keeping
            // them in sync.
            PullRefreshIndicator(
                stateValue.value,
                pullRefreshState,
                Modifier.wrapContentSize(Alignment.TopCenter),
                backgroundColor = AppTheme.colors.infoColor,
                contentColor = Color.White
            )
        }
    }
}
