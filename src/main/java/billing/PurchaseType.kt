/*
 * Kinds of purchase shown in the purchase history.
 */
package billing

/**
 * What a purchase in the purchase history was for, derived from its reason by
 * PurchaseData.purchaseType; the history list titles each entry by it.
 */
enum class PurchaseType {
    PlanPurchase,
    CoinPurchase,
    PlanAutoRenew
}
