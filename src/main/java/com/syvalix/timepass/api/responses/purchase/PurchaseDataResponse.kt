/*
 * Wraps a single purchase record under the JSON key "data".
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseDataResponse(
    val data: PurchaseData?
)
