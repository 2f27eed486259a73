/*
 * Composes the full-width home header bar. The coin and streak values are collected as Compose
 * state from the view model's flows, so the bar recomposes whenever either flow emits. Each header
 * tap is wired to a small callback object that holds the fragment.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.topbar.HeaderBar

internal class HomeTopBarContent(
    private val showNotifications: Boolean,
    private val homeFragment: HomeFragment,
    private val hasCoinsPlus: Boolean?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val fragment = this.homeFragment

        // A null hasCoinsPlus counts as false, so the notification flag is set only when the value
        // is exactly true. showNotifications controls the bar's visibility.
        HeaderBar(
            modifier = Modifier.fillMaxWidth(),
            visible = this.showNotifications,
            coins = fragment.baseViewModel.coins.collectAsState().value,
            streaks = fragment.baseViewModel.streakDays.collectAsState().value,
            hasNotifications = this.hasCoinsPlus == true,
            onCoinsClick = CoinsIconClickFunction(fragment),
            onCoinsPlusClick = CoinsPlusAction(fragment),
            onStreakClick = StreaksIconClickFunction(fragment),
            onSearchClick = SearchIconClick(fragment),
            onNotificationClick = NotificationBellClick(fragment),
        )
    }
}
