/*
 * Gives a payment's status as the backend reports it.
 */
package app.billing

/** Where a payment stands, as the backend's transaction status reports it. */
enum class PurchaseState {
    Success,
    Processing,
    Failed,
}
