package app.purchasehistory

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.membership.ui.BackButton
import app.theme.tokens.AppTheme

/**
 * Top bar for the purchase history screen, with a back button in the navigation icon slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PurchaseHistoryScreenContent(viewModel: PurchaseHistoryFragment) {

    // The icons and the title all take onBackground.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppTheme.colors.background,
        navigationIconContentColor = AppTheme.colors.onBackground,
        titleContentColor = AppTheme.colors.onBackground,
        actionIconContentColor = AppTheme.colors.onBackground
    )

    TopAppBar(
        title = { PurchaseHistoryTitle(viewModel) },
        navigationIcon = { BackButton(onClick = { viewModel.requireActivity().supportFragmentManager.popBackStack() }) },
        colors = colors
    )

}
