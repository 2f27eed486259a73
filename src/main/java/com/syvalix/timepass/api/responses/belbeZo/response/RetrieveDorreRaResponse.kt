/*
 * Holds the success flag, message and optional Meme payload of a response; every field may be
 * absent and defaults to null.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveDorreRaResponse(
    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "data")
    val data: Meme? = null
)
