/*
 * Wraps one optional notification item. With no @Json name, its JSON key is notificationItem.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    val notificationItem: NotificationItem? = null
)
