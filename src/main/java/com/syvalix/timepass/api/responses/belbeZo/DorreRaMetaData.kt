/*
 * Holds the meta_data object of a Meme; its one field is an optional like deeplink string.
 */
package com.syvalix.timepass.api.responses.belbeZo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DorreRaMetaData(
    @param:Json(name = "like_deeplink")
    val likeDeeplink: String? = null
)
