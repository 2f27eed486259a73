/*
 * Models a reply that carries only a success flag and a message, both nullable and defaulting to
 * null.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDorreRaResponse(

	@Json(name="success")
	val success: Boolean? = null,

	@Json(name="message")
	val message: String? = null
)
