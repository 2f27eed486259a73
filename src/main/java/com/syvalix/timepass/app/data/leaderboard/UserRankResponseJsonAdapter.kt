/*
 * Converts UserRankResponse to and from JSON with required success and data keys, and skips
 * unknown keys. The nested data object is parsed by the LeaderboardData adapter the Moshi instance
 * supplies.
 */
package com.syvalix.timepass.app.data.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRankResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserRankResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val dataAdapter: JsonAdapter<LeaderboardData> = moshi.adapter(LeaderboardData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): UserRankResponse {
    var success: Boolean? = null
    // The local is named data_ rather than data, and the error messages below also report the
    // property as data_.
    var data_: LeaderboardData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        1 -> {
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    // Throws if either key was absent. If a key is repeated, only its last value is kept.
    return UserRankResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserRankResponse?) {
    // A null value is rejected here, so writing nullable values needs the adapter wrapped with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the built string: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserRankResponse").append(')') }
}
