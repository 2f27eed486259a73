package app.membership.ui

import app.di.gridItem
import app.di.gridItems
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import g1.LazyGridScope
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
) : LazyGridScope.() -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Item order here is the on-screen order: banner, optional buy row, buy-coins heading,
        // pack state, then the footer.
        scope.gridItem(null, CoinPackKeyMapper, ObroTorComposables.bannerLambda)
        // The refresh row appears only when the header is hidden.
        if (!showHeader) scope.gridItem(null, SubscriptionKeyMapper, BuyButtonItem(onRefresh))
        scope.gridItem(null, PlanKeyMapper, ObroTorComposables.buyCoinsLambda)
        // Any other state adds nothing, so the grid shows no pack rows.
        when (packsState) {
            is UiState.ErrorState -> scope.gridItem(null, ProductKeyMapper, ContinueButtonItem(onRetry))
            is UiState.LoadingState -> scope.gridItems(4, null, ObroTorComposables.loadingLambda)
            is UiState.SuccessState -> scope.gridItems(packsState.data.size, null, PackListItems(packsState, selectedPackId, onPackClick))
            else -> {}
        }
        // A null showBanner is treated the same as false.
        if (showBanner == true) {
            scope.gridItem(null, PrimaryItemColor, ObroTorComposables.premiumAvatarsLambda)
            scope.gridItem(null, SecondaryItemColor, ActionItemContent(onFooterAction))
        }
    }
}
