/*
 * Converts a StartGameResponse to and from a JSON object with "message" and "roomId". Both values
 * go through one shared String? adapter. Keys that are absent stay null, and unknown keys are
 * skipped along with their values.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StartGameResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartGameResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "roomId")

  /**
   * Serves both properties; the "message" argument only labels the field.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): StartGameResponse {
    var message: String? = null
    var roomId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        1 -> roomId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"roomId":"r1"} produces message = null and roomId = "r1".
    return StartGameResponse(
        message,
        roomId
    )
  }

  override fun toJson(writer: JsonWriter, value: StartGameResponse?) {
    // Writing a null response throws; nullSafe() is needed to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are always written in this order, even when a value is null.
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("roomId")
    stringAdapter.toJson(writer, value.roomId)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StartGameResponse").append(')') }
}
