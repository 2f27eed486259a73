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
        // Held in a local so the member references below all bind to the same fragment.
        val fragment = this.homeFragment

        HeaderBar(
            modifier = Modifier.fillMaxWidth(),
            showNotificationBell = this.showNotifications,
            coinsCount = fragment.baseViewModel.coinsCount.collectAsState().value as Int,
            streaksCount = fragment.baseViewModel.streaksCount.collectAsState().value as Int,
            isCoinsPlusEnabled = this.hasCoinsPlus == true,
            onCoinsClick = fragment::onCoinsClick,
            onCoinsPlusClick = fragment::onCoinsPlusClick,
            onStreaksClick = fragment::onStreaksClick,
            onSearchClick = fragment::onSearchClick,
            onNotificationClick = fragment::onNotificationClick,
        )
    }
}
