/*
 * Holds the optional IDs of a notification's meta_data object; each JSON key maps to a nullable
 * String that defaults to null, and meme_game_uuid and meme_game_name land in dorreRaId and
 * dorreRaName.
 */
package com.syvalix.timepass.api.responses.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(
    @Json(name = "social_id") val socialId: String? = null,
    @Json(name = "game_id") val gameId: String? = null,
    @Json(name = "room_id") val roomId: String? = null,
    @Json(name = "tournament_id") val tournamentId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "challenge_id") val challengeId: String? = null,
    @Json(name = "transaction_id") val transactionId: String? = null,
    @Json(name = "meme_game_uuid") val dorreRaId: String? = null,
    @Json(name = "meme_game_name") val dorreRaName: String? = null
)
