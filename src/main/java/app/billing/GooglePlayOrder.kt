/*
 * Data holder for a Google Play order: product, order type and transaction identifiers, all
 * nullable.
 */
package app.billing

data class GooglePlayOrder(
    val productId: String?,
    val orderType: OrderType?,
    val transactionId: String?
)
