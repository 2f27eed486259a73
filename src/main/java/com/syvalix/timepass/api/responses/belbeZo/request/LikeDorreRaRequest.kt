/*
 * Body carrying a single required boolean under the JSON key is_liked.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeDorreRaRequest(
    @Json(name = "is_liked") val isLiked: Boolean,
)
