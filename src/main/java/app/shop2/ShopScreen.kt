/*
 * Collects the coins flow into Compose state, so balance changes recompose the themed purchase
 * sheet drawn by ShopColumnContent.
 */
package app.shop2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.theme.tokens.TimepassDefaults

@Composable
fun ShopScreen(viewModel: AvatarDetailFragment) {

    val coinsState = viewModel.baseViewModel.coins.collectAsState()

    TimepassDefaults.Theme(content = {
        ShopColumnContent(viewModel, coinsState)
    })
}
