package app.billing

/**
 * What an order pays for. The order of the entries matters: BaseViewModel.handlePaymentResult
 * refreshes the user's coins for the first and the active plan for the second.
 */
enum class OrderType {
    /** A coin pack: a one-time Play product ("inapp"). */
    CoinPurchase,

    /** A membership plan: a Play subscription ("subs"). */
    PlanPurchase,
}
