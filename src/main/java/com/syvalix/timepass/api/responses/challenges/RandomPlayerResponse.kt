/*
 * Pairs a success flag with a StrangerData value for Moshi's generated adapter.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RandomPlayerResponse(
    val success: Boolean,
    val data: StrangerData
)
