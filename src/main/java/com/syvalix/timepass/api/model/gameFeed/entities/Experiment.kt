/*
 * Holds one experiment entry: an optional enabled flag and optional nested properties.
 */
package com.syvalix.timepass.api.model.gameFeed.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Experiment(
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "properties") val properties: Properties?
)
