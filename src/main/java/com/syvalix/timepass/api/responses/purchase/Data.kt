/*
 * JSON payload carrying a single url string that has no default and must be present.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val url: String
)
