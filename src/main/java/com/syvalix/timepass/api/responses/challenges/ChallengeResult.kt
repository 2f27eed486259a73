/*
 * Holds the outcome of one challenge as Moshi reads it: the game, each player's identity and
 * score, and an optional reward; ChallengeResultJsonAdapter maps its snake_case keys.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except challengeReward is required, so a response that lacks any other key fails
 * to parse.
 */
@JsonClass(generateAdapter = true)
data class ChallengeResult(
    @Json(name = "game_id") val gameId: String,
    @Json(name = "game_thumbnail") val gameThumbnail: String,
    @Json(name = "opponent_score") val opponentScore: Double,
    @Json(name = "opponent_social_id") val opponentSocialId: String,
    @Json(name = "opponent_avatar") val opponentAvatar: String,
    @Json(name = "opponent_name") val opponentName: String,
    @Json(name = "user_score") val userScore: Double,
    @Json(name = "user_social_id") val userSocialId: String,
    @Json(name = "user_avatar") val userAvatar: String,
    @Json(name = "game_name") val gameName: String,
    @Json(name = "game_slug") val gameSlug: String,
    @Json(name = "challenge_reward") val challengeReward: Int?
)
