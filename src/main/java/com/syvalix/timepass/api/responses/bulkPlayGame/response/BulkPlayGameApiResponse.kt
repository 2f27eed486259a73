/*
 * Bulk play result: the "games" list is required, while "notification" defaults to null when the
 * key is absent.
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkPlayGameApiResponse(
    @Json(name = "games")
    val updatedGames: List<UpdatedGame>,
    val notification: List<NotificationItem>? = null
)
