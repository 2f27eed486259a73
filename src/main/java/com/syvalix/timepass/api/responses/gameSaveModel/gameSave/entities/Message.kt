/*
 * Holds a message string together with its token_class and token_type values, which Moshi binds to
 * those three JSON keys.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameSave.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "message")
    val message: String,
    @Json(name = "token_class")
    val tokenClass: String,
    @Json(name = "token_type")
    val tokenType: String,
)
