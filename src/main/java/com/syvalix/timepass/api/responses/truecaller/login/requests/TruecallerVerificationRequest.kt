/*
 * Models a JSON object with four required string fields: payload, signature, type and device_id.
 */
package com.syvalix.timepass.api.responses.truecaller.login.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are non-null, so the generated adapter rejects missing or null values.
 */
@JsonClass(generateAdapter = true)
data class TruecallerVerificationRequest(
    @Json(name = "payload")
    val payload: String,
    @Json(name = "signature")
    val signature: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "device_id")
    val deviceId: String
)
