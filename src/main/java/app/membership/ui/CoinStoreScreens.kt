/*
 * Builds the coin store screen: a Scaffold whose top bar shows the coin balance beside a back
 * button, and whose body is a two-column lazy grid filled by PackGridContent. CoinStoreContent
 * holds no state of its own and takes everything from its caller. Coins and onBackButtonClick go
 * only to the header. The pack list state, selected id, menu flag and remaining callbacks are
 * handed unchanged to PackGridContent.
 */
package app.membership.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import app.format.NumberFormatter
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import app.ui.topbar.IconValueChip

@Composable
fun CoinStoreContent(
    showDrawerButton: Boolean,
    onBuyClick: () -> Unit,
    onBackButtonClick: () -> Unit,
    onBuyAvatarClick: () -> Unit,
    onPurchaseCoinClick: (PackData) -> Unit,
    coins: Int,
    coinPacks: UiState<List<PackData>>,
    selectedPackId: String?,
    onCoinPacksRetry: () -> Unit,
    showsMenu: Boolean? = true
) {
    // The Scaffold's content padding is applied to the Box after the background, so the background
    // fills the whole area while the grid starts below the top bar.
    Scaffold(
        topBar = {
            CoinBalanceHeader(
                coins = coins,
                onBackButtonClick = onBackButtonClick
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(paddingValues)
        ) {
            // Two-column grid of coin packs
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // PackGridContent returns a function that is called with this LazyGridScope to add
                // the items. A null selectedPackId becomes an empty string. Arguments are matched
                // by position, so their order must follow its parameters.
                PackGridContent(
                    coinPacks,
                    showsMenu,
                    selectedPackId.orEmpty(),
                    onBuyClick,
                    onCoinPacksRetry,
                    onBuyAvatarClick,
                    onPurchaseCoinClick,
                    showDrawerButton
                )(this)
            }
        }
    }
}

@Composable
fun CoinBalanceHeader(
    coins: Int,
    onBackButtonClick: () -> Unit
) {
    // SpaceBetween pushes the back button to the start and the coin chip to the end of the 56 dp
    // bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .height(56.dp)
            .padding(start = 8.dp, top = 6.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BackButton(
            onClick = onBackButtonClick
        )

        IconValueChip(
            icon = painterResource(R.drawable.ic_tp_coin_32),
            value = NumberFormatter.format(coins),
            onClick = {}
        )

    }
}
