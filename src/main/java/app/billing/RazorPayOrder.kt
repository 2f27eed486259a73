/*
 * Data holder for a RazorPay order: order, type and transaction identifiers, all nullable.
 */
package app.billing

data class RazorPayOrder(val orderId: String?, val orderType: OrderType?, val transactionId: String?)
