/*
 * Holds the reply to a game save: a message, a success flag and an optional notification list,
 * which defaults to null when it is absent.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameSave.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameSaveSuccessResponse(
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "notification")
    val notification: List<NotificationItem>? = null
)
