/*
 * Holds an optional name and integer variation id, nested under an Experiment's properties key.
 */
package com.syvalix.timepass.api.model.gameFeed.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    @Json(name = "name") val name: String?,
    @Json(name = "variation_id") val variation_id: Int?
)
