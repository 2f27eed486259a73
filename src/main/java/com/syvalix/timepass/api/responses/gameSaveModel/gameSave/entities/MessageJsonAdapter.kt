/*
 * Converts Message to and from a JSON object with Moshi. fromJson reads keys in any order into
 * nullable locals and skips unknown keys. It builds the Message only after the closing brace, so a
 * missing key fails even when the rest of the object is valid. toJson writes all three keys in a
 * fixed order through one shared String adapter.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameSave.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * Index order here must match the when branches in fromJson: message is 0, token_class is 1 and
   * token_type is 2. Reordering one without the other would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "token_class", "token_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): Message {
    var message: String? = null
    var tokenClass: String? = null
    var tokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any of the three keys throws at once, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> tokenClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tokenClass", "token_class", reader)
        2 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with a missing-property error, after endObject has
    // consumed the whole object.
    return Message(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        tokenClass = tokenClass ?: throw Util.missingProperty("tokenClass", "token_class",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Message?) {
    // Null is rejected rather than written, so a caller that needs null output must use the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("token_class")
    stringAdapter.toJson(writer, value.tokenClass)
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Message)"
}
