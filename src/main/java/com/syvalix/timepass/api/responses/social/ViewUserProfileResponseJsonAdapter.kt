/*
 * Reads and writes ViewUserProfileResponse as a JSON object with one required "data" key, passing
 * the nested object to the ProfileData adapter that is obtained from the Moshi instance at
 * construction.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViewUserProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ViewUserProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<ProfileData> =
      moshi.adapter<ProfileData>(ProfileData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ViewUserProfileResponse {
    var data: ProfileData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "data", and -1 means an unlisted key. selectName leaves that key unconsumed, so
      // skipName and then skipValue drop both the name and its value.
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
    return ViewUserProfileResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ViewUserProfileResponse?) {
    // Writing a null response is refused; callers that need a JSON null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ViewUserProfileResponse)"
}
