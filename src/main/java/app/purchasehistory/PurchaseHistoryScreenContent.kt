package app.purchasehistory

import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.share.ShareSheet

/**
 * Top bar for the purchase history screen. The navigation icon slot holds a ShareSheet whose click
 * goes back rather than sharing.
 */
@Composable
internal fun PurchaseHistoryScreenContent(viewModel: PurchaseHistoryFragment) {

    // Argument order follows appBarColors; the last three slots all take onBackground.
    val colors = appBarColors(
        timepassColors.background,
        timepassColors.onBackground,
        timepassColors.onBackground,
        timepassColors.onBackground
    )

    TopAppBar(
        title = { PurchaseHistoryTitle(viewModel) },
        navigationIcon = { ShareSheet(onClick = { viewModel.navigationProvider.goBack() }) },
        colors = colors
    )

}
