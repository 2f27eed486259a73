/*
 * Server reply to an unsave request: a required message string and a required success flag.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameUnsave.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameUnsaveSuccessResponse(
   @Json(name = "message") val message: String,
   @Json(name = "success") val success: Boolean)
