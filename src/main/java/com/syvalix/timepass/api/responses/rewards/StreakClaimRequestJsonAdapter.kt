/*
 * Converts StreakClaimRequest to and from a JSON object with the single key streak_id. The field
 * has no default, so fromJson needs no mask or reflective constructor. Instead it throws when the
 * value is missing or null.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreakClaimRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreakClaimRequest>() {
  private val options: Options = Options.of("streak_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streakId")

  override fun toString(): String = "GeneratedJsonAdapter(StreakClaimRequest)"

  override fun fromJson(reader: JsonReader): StreakClaimRequest {
    var streakId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, naming both the property and its JSON key.
          streakId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streakId",
              "streak_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with null only when streak_id never appeared, which throws a missing-property error
    // instead.
    return StreakClaimRequest(
        streakId = streakId ?: throw Util.missingProperty("streakId", "streak_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: StreakClaimRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streak_id")
    stringAdapter.toJson(writer, `value`.streakId)
    writer.endObject()
  }
}
