/*
 * Holds one tournament as read from JSON, with each property tied to a snake_case key through
 * @Json, and lets it be passed between Android components as a Parcelable. Every property is
 * nullable and defaults to null, so a payload that leaves out keys still builds an instance.
 */
package com.syvalix.timepass.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties, so adding one here also
 * changes what is written to a Parcel. Only show_ads defaults to false rather than null, yet its
 * type stays nullable so an explicit null can still be stored.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Tournament (
    @Json(name = "end_date") val endDate: String? = null,
    @Json(name = "game") val game: GameData? = null,
    @Json(name = "user_rank") val userRank: Int? = null,
    @Json(name = "pool_prize") val poolPrize: Int? = null,
    @Json(name = "num_of_participants_to_be_awarded") val numOfParticipantsToBeAwarded: Int? = null,
    @Json(name = "max_attempts_per_session") val maxAttemptsPerSession: Int? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "entry_fees") val entryFees: Int? = null,
    @Json(name = "active_participants") val activeParticipants: Int? = null,
    @Json(name = "tournament_name") val tournamentName: String? = null,
    @Json(name = "bg_colour") val bgColour: String? = null,
    @Json(name = "dark_theme_bg_colour") val darkThemeBgColor: String? = null,
    @Json(name = "time_period") val timePeriod: Int? = null,
    @Json(name = "start_date") val startDate: String? = null,
    @Json(name = "winning_breakup") val winningBreakup: Map<String, Int>? = null,
    @Json(name = "tournament_rules") val tournamentRules: List<String>? = null,
    @Json(name = "show_ads") val showAds: Boolean? = false,
) : Parcelable
