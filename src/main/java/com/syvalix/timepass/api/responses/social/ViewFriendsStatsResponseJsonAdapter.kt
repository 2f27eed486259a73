/*
 * Converts ViewFriendsStatsResponse to and from a JSON object whose only recognised key is "data",
 * handing the nested value to the adapter Moshi resolves for ProfileStatsData. fromJson accepts
 * keys in any order, skips unknown ones and requires "data" to be present and non-null, while
 * toJson writes just that one key.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViewFriendsStatsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewFriendsStatsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<ProfileStatsData> =
      moshi.adapter<ProfileStatsData>(ProfileStatsData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ViewFriendsStatsResponse {
    var data: ProfileStatsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so {} fails here with a missing-property error, while
    // {"data": null} has already failed inside the loop.
    return ViewFriendsStatsResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ViewFriendsStatsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ViewFriendsStatsResponse)"
}
