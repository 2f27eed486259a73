/*
 * Carries a nullable pack list, message and success flag under the keys data, message and success;
 * no property has a default value.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinPacksResponse(
    @Json(name = "data")
    val packData: List<PackData>?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "success")
    val success: Boolean?
)
