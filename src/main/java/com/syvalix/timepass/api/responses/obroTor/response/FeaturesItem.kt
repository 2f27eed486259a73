/*
 * A feature entry with an optional id, label and type, and a value of any JSON type; each defaults
 * to null.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesItem (
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "value")
    val value: Any? = null,
)
