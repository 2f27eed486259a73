/*
 * Collects the coin balance, the purchase result, the owned avatars and the selected avatar from
 * the fragment's view models as Compose state. It passes them to the premium avatar screen inside
 * a themed surface. User actions are routed back through the fragment: retry reloads the purchased
 * avatars, back pops the activity's fragment back stack, and item clicks go to the fragment's
 * click handler.
 */
package app.shop2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.membership.ui.PremiumAvatarsScreen
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

/**
 * Content of [PremiumAvatarsFragment]: applies the app theme, reads avatar state from the
 * owning fragment and delegates rendering to [PremiumAvatarsScreen].
 */
@Composable
internal fun ObroTorScaffold(fragment: PremiumAvatarsFragment) {
    TimepassDefaults.TimepassTheme {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.LocalColorScheme.current.background
        ) {
            // The coins flow supplies the screen's coin balance.
            val avatarCount = fragment.baseViewModel.coins.collectAsState()
            val purchaseState = fragment.obroTorViewModel.purchase.collectAsState()
            val purchasedAvatars = fragment.baseViewModel.purchasedAvatars.collectAsState().value
            // Only a successful load yields the uuids of the avatars already bought
            val purchasedAvatarUuids = remember(purchasedAvatars) {
                // Items that are not an AvatarItem are dropped. Loading and error states give null
                // rather than an empty list. Because the block is keyed on the collected state, it
                // is recomputed only when that state changes.
                if (purchasedAvatars is UiState.SuccessState) {
                    purchasedAvatars.data.mapNotNull { (it as? AvatarItem)?.uuid }
                } else {
                    null
                }
            }
            val selectedAvatarUuid = fragment.baseViewModel.avatar.collectAsState()
            PremiumAvatarsScreen(
                coinBalance = avatarCount.value,
                inUseAvatar = selectedAvatarUuid.value,
                premiumAvatars = purchaseState.value,
                ownedIds = purchasedAvatarUuids,
                onPurchasedAvatarRetry = fragment.baseViewModel::getPurchasedPremiumAvatars,
                onBackButtonClick = { fragment.requireActivity().supportFragmentManager.popBackStack() },
                onAvatarItemClick = fragment::handleAvatarClick,
            )
        }
    }
}
