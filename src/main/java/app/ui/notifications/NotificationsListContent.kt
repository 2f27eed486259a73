package app.ui.notifications

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.compose.flow.FlowStates
import app.compose.graphics.Colors
import app.compose.material.Scaffolds
import app.compose.runtime.ComposableLambdas
import app.compose.ui.Alignments
import app.ui.common.OfflineStates
import app.ui.refresh.PullRefreshIndicator
import app.ui.refresh.PullRefreshModifier
import app.ui.theme.AppColorLocals
import app.theme.tokens.TimepassColorScheme as AppColors
import app.util.RefreshStates
import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.R

class NotificationsListContent(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) : Function2<Composer, Int, Unit> {

    /**
     * Root content of the screen. Offline shows a message; online shows the scaffold with
     * pull-to-refresh.
     */
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 11) != 2 || !composer.skipping) {
            // Online is assumed until the flow emits, so the first frame shows the list rather
            // than the offline message.
            val hasSession = FlowStates.collectAsState(screen.baseViewModel.isOnline, true, composer).value as Boolean
            if (!hasSession) {
                // Each branch sits in its own replaceable group with a distinct key, so switching
                // between offline and online replaces the content instead of mixing the slots.
                composer.startReplaceableGroup(-806358462)
                OfflineStates.offlineMessage(
                    R.string.notifications,
                    R.string.notifications_offline_desc,
                    54,
                    composer
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-806362907)
                val stateValue = a2_2.m(screen.notificationViewModel.isRefreshing, composer)
                // The refresh state follows the view model's refreshing flag. A pull calls refresh
                // on the view model.
                val pullRefreshState = RefreshStates.rememberPullRefreshState(
                    stateValue.value as Boolean,
                    RefreshViewModelAction(screen.notificationViewModel),
                    composer
                )
                val modifier = PullRefreshModifier.pullRefresh(Modifier, pullRefreshState, true)
                val content = ComposableLambdas.create(composer, 2057197562, NotificationsScaffoldContent(screen, composeView))
                Scaffolds.scaffold(
                    modifier,
                    NotificationsComposables.topBar,
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    content,
                    composer,
                    805306416,
                    508
                )
                // The indicator is aligned top-center over the scaffold, so it overlays the list
                // instead of pushing it down.
                val indicatorModifier = g_2.s(
                    Modifier,
                    Alignments.topCenter,
                    2
                )
                // The same refreshing flag drives both the pull state and the indicator, keeping
                // them in sync.
                val refreshing = (stateValue.value as Boolean)
                composer.startReplaceableGroup(-705806115)
                // The indicator background comes from the app color local in the current
                // composition.
                val appColors = composer.consume(AppColorLocals.localAppColors) as AppColors
                composer.endReplaceableGroup()
                PullRefreshIndicator.indicator(
                    refreshing,
                    pullRefreshState,
                    indicatorModifier,
                    appColors.secondaryBackground,
                    Colors.refreshContent,
                    false,
                    composer,
                    25024,
                    32
                )
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
