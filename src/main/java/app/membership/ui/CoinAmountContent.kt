/*
 * Forwards to CoinAmountLabel, passing amount before price by position.
 */
package app.membership.ui

import androidx.compose.runtime.Composable

@Composable
fun CoinAmountContent(
    label: String,
    price: Long,
    amount: Long,
) {
    CoinAmountLabel(label, amount, price)
}
