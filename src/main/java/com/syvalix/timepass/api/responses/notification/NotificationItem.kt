/*
 * Models one notification entry: text fields, timestamps kept as raw strings, a nullable seen flag
 * and an optional nested MetaData. All fields default to null when their JSON key is missing, and
 * the uuid key fills id.
 */
package com.syvalix.timepass.api.responses.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationItem(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "uuid") val id: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "is_seen") val isSeen: Boolean? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "meta_data") val metaData: MetaData? = null,
)
