/*
 * Pairs an order type with an optional purchase state; toString prints it under the name
 * PaymentData.
 */
package app.billing

data class PaymentData2(val type: OrderType, val result: PurchaseState?) {
    override fun toString(): String {
        return "PaymentData(type=$type, result=$result)"
    }
}
