/*
 * Models a JSON reply that wraps a CreateDorreRaData under "data" with a success flag and a
 * message, all defaulting to null.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDorreRaResponse(

	@Json(name="data")
	val createDorreRaData: CreateDorreRaData? = null,

	@Json(name="success")
	val success: Boolean? = null,

	@Json(name="message")
	val message: String? = null
)
