/*
 * Holds one purchase record read from JSON. All fields are nullable and default to null, and the
 * reason string also sorts the record into a PurchaseType.
 */
package com.syvalix.timepass.api.responses.purchase

import billing.PurchaseType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseData(
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "amount_currency")
    val amountCurrency: AmountCurrency? = null,
    @Json(name = "created_at")
    val createdAt: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "is_active")
    val isActive: Boolean? = null,
    @Json(name = "is_deleted")
    val isDeleted: Boolean? = null,
    @Json(name = "meta_data")
    val metaData: MetaData? = null,
    @Json(name = "modified_at")
    val modifiedAt: String? = null,
    @Json(name = "provider")
    val provider: String? = null,
    @Json(name = "provider_transaction_id")
    val providerTransactionId: String? = null,
    @Json(name = "reason")
    val reason: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "invoice_link")
    val invoiceLink: String? = null
    ) {

    val purchaseType: PurchaseType
        get() {
            // The match is exact and case-sensitive. Only "plan_purchase" and "plan_auto_renewal"
            // map to the two plan types, and any other reason, including null or a misspelling, is
            // treated as a coin purchase.
            return if (reason == "plan_purchase") {
                PurchaseType.PlanPurchase
            } else if (reason == "plan_auto_renewal") {
                PurchaseType.PlanAutoRenew
            } else {
                PurchaseType.CoinPurchase
            }
        }
}
