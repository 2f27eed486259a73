/*
 * Profile update payload with name, avatar, social id, gender and birth year, under snake_case
 * JSON keys. year_of_birth is the only property whose type allows null; the others must be
 * non-null strings.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileDataClass(
    @Json(name = "name")
    val name: String,
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "social_id")
    val socialId: String,
    @Json(name = "gender")
    val gender: String,
    @Json(name = "year_of_birth")
    val year_of_birth: String?
)
