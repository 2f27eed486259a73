/*
 * Holds gender, name, avatar and year of birth as optional fields that default to null, serialized
 * by Moshi under the keys named in @Json.
 */
package com.syvalix.timepass.api.responses.obroTor.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivePlanRequest(
  @Json(name = "gender")
  val gender: String? = null,
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "avatar")
  val avatar: String? = null,
  @Json(name = "year_of_birth")
  val yearOfBirth: Int? = null
)
