/*
 * Collects the view model's paging flow into lazy items and picks one of three bodies under the
 * top bar, checked in order: skeletons, the empty state, then the cards.
 */
package app.purchasehistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.purchase2.PurchaseCard
import app.purchase2.PurchaseSkeleton
import app.theme.tokens.AppTheme

/**
 * The purchase history screen: its top bar over the user's purchases, newest first, each opening
 * its details; placeholders while the first page loads, and the way to the store when there are
 * none.
 */
@Composable
internal fun PurchaseHistoryScreenLambda(fragment: PurchaseHistoryFragment) {
    val purchases = fragment.purchaseHistoryViewModel.list.collectAsLazyPagingItems()
    Scaffold(topBar = { PurchaseHistoryScreenContent(fragment) }) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize().background(AppTheme.colors.background),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when {
                // Skeletons show only during a load that has produced no items yet, so a refresh
                // with cards already loaded keeps them on screen. Five placeholders are drawn
                // whatever the number of purchases turns out to be.
                purchases.loadState.refresh is LoadState.Loading && purchases.itemCount == 0 ->
                    items(5) { PurchaseSkeleton() }
                // Also reached when the first load fails: the count is still zero and the state is
                // no longer Loading, so a failed load looks like having no purchases.
                purchases.itemCount == 0 -> item { EmptyPurchasesContent(fragment) }
                else -> items(purchases.itemCount) { index ->
                    purchases[index]?.let { PurchaseCard(purchaseData = it, onClick = PurchaseItemClickAction(fragment, it)) }
                }
            }
        }
    }
}
