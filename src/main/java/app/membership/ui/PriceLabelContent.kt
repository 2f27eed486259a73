/*
 * Forwards to PriceLabel, passing originalPrice before price by position.
 */
package app.membership.ui

import androidx.compose.runtime.Composable

@Composable
fun PriceLabelContent(
    label: String,
    price: Long,
    originalPrice: Long
) {
    PriceLabel(label, originalPrice, price)
}
