/*
 * Wraps one page of notification items with nullable paging fields (next flag, count, total_page
 * and current_page), each null when its key is absent.
 */
package com.syvalix.timepass.api.responses.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "next") val next: Boolean? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "total_page") val totalPage: Int? = null,
    @Json(name = "data") val data: List<NotificationItem>? = null,
    @Json(name = "current_page") val currentPage: Int? = null,
)
