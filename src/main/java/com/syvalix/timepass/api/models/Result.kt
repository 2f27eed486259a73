package com.syvalix.timepass.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Depends on [Game].
 */
@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "games")
    val games: List<Game>?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "uuid")
    val `uuid`: String?,
    @Json(name = "game")
    val game: Game?,
    @Json(name = "template_id")
    val templateId: Int? = 1
)
