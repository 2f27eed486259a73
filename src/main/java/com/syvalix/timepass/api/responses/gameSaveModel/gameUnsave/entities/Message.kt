/*
 * Holds one message with its token class and token type; each is a required JSON string under a
 * snake_case key.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameUnsave.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "message") val message: String,
    @Json(name = "token_class") val tokenClass: String,
    @Json(name = "token_type") val tokenType: String
)
