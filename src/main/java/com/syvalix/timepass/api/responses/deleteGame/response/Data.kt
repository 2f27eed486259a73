/*
 * Holds the list of uuid strings carried in a delete-game response.
 */
package com.syvalix.timepass.api.responses.deleteGame.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "uuid")
    val uuid: List<String>
)
