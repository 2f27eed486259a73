/*
 * Holds one page of tournament results with its paging fields, readable from JSON and passable
 * between Android components as a Parcelable.
 */
package com.syvalix.timepass.api.responses.tournament

import android.os.Parcelable
import com.syvalix.timepass.api.models.Tournament
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any key may be absent from the JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TournamentsResponse(
    @Json(name = "next") val next: Boolean? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "total_page") val totalPage: Int? = null,
    @Json(name = "results") val results: List<Tournament>? = null,
    @Json(name = "current_page") val currentPage: Int? = null
) : Parcelable
