/*
 * Converts StatusData to and from a JSON object with one "status" key, and hands the string itself
 * to an adapter that Moshi supplies. Reading fills a nullable local, then requires it to be
 * present and non-null before building the object. Writing emits the same single key.
 */
package com.syvalix.timepass.api.responses.purchase.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusData>() {
  /**
   * selectName returns 0 for "status" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The capacity of 32 is exactly the length of the text that is built.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StatusData").append(')') }

  override fun fromJson(reader: JsonReader): StatusData {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, apart from an absent key, which fails at construction.
        // If the key appears twice, the later value overwrites the earlier one.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status"
            , reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatusData(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatusData?) {
    if (value_ == null) {
      // A null value is rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
