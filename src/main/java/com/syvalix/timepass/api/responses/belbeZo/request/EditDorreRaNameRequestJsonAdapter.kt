/*
 * Reads and writes EditDorreRaNameRequest as a JSON object whose three values are all strings, so
 * one string adapter handles every key. fromJson collects each value into a nullable local as its
 * key appears, in any order. It throws if a value is JSON null or if a key never appears. toJson
 * writes game, name and thumbnail_url in that order.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EditDorreRaNameRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EditDorreRaNameRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("game", "name",
      "thumbnail_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "game")

  public override fun fromJson(reader: JsonReader): EditDorreRaNameRequest {
    var game: String? = null
    var name: String? = null
    var thumbnail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> game = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game",
            reader)

        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        // The Kotlin property is thumbnail but the JSON key is thumbnail_url; both names go into
        // the error, so the message points at either side.
        2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
            "thumbnail_url", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks for missing keys run only after endObject, so a missing name is reported even
    // when the later keys were read without error.
    return EditDorreRaNameRequest(
        game = game ?: throw Util.missingProperty("game", "game", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail_url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EditDorreRaNameRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game")
    stringAdapter.toJson(writer, value_.game)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("thumbnail_url")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(EditDorreRaNameRequest)"
}
