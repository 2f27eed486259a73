/*
 * Reads and writes HomeFeedResponse as a JSON object with a nested "data" object and a boolean
 * "success". The nested object goes to the Results adapter from Moshi, which in turn decodes the
 * feed list. A failure deep inside any HomeFeedItem therefore surfaces from this fromJson call.
 * Both keys are required, and unknown keys are skipped.
 */
package com.syvalix.timepass.app.data.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeFeedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

  private val resultsAdapter: JsonAdapter<Results> = moshi.adapter<Results>(Results::class.java,
      emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "success")

  public override fun fromJson(reader: JsonReader): HomeFeedResponse {
    var data_: Results? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        // success is required even when data is present, so a response without it fails instead of
        // defaulting to false.
        1 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The success flag is only stored, not checked, so {"data": {...}, "success": false} still
    // decodes into an ordinary response.
    return HomeFeedResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HomeFeedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    resultsAdapter.toJson(writer, value_.data)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("HomeFeedResponse").append(')')
  }
}
