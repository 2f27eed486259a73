/*
 * Fills the lazy pack grid in a fixed order: a banner, a button item added only when showHeader is
 * false, and a buy-coins item. Next comes one section chosen by packsState: a retry item on error,
 * placeholders while loading, or one PackListItems cell per pack on success. Two full-width footer
 * items come last, and only when showBanner is true.
 */
package app.membership.ui

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlin.Unit

class PackGridContent(
    private val packsState: UiState<List<PackData>>,
    private val showBanner: Boolean?,
    private val selectedPackId: String,
    private val onRefresh: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFooterAction: () -> Unit,
    private val onPackClick: (PackData) -> Unit,
    private val showHeader: Boolean
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.item(span = CoinPackKeyMapper, content = ObroTorComposables.bannerLambda)
        if (!showHeader) scope.item(span = SubscriptionKeyMapper, content = { BuyButtonItem(onRefresh) })
        scope.item(span = PlanKeyMapper, content = ObroTorComposables.buyCoinsLambda)
        when (packsState) {
            is UiState.ErrorState -> scope.item(span = ProductKeyMapper, content = { ContinueButtonItem(onRetry) })
            is UiState.LoadingState -> scope.items(4, itemContent = ObroTorComposables.loadingLambda)
            is UiState.SuccessState -> scope.items(packsState.data.size, itemContent = PackListItems(packsState, selectedPackId, onPackClick))
            else -> {}
        }
        // showBanner is nullable, so null hides the footer just as false does.
        if (showBanner == true) {
            scope.item(span = PrimaryItemColor, content = ObroTorComposables.premiumAvatarsLambda)
            scope.item(span = SecondaryItemColor, content = { ActionItemContent(onFooterAction) })
        }
    }
}
