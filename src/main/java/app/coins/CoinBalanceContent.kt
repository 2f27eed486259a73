/*
 * Shows the coin balance from the parent fragment's view model as a coin-icon chip whose click
 * does nothing.
 */
package app.coins

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import app.ui.topbar.IconValueChip
import com.syvalix.timepass.R
import app.format.NumberFormatter

@Composable
fun CoinBalanceContent(parent: CoinsFragment) {
    val viewModel = parent.viewModel
    // Each new value from the coins state recomposes the chip with the updated balance.
    val balance by viewModel.coins.collectAsState()
    IconValueChip(
        icon = painterResource(R.drawable.ic_tp_coin_32),
        value = NumberFormatter.format(balance.toInt()),
        onClick = NoOpAction
    )
}
