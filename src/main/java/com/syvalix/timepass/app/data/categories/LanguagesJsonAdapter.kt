/*
 * Reads and writes Languages as a JSON object with string keys "en" and "hi". One String adapter
 * from Moshi serves both keys, because the two branches differ only in which local they assign.
 * Both values must be present and non-null, and unknown keys are skipped.
 */
package com.syvalix.timepass.app.data.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LanguagesJsonAdapter(moshi: Moshi) : JsonAdapter<Languages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("en", "hi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "en")

  public override fun fromJson(reader: JsonReader): Languages {
    var en_: String? = null
    var hi_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> en_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en", "en", reader)
        1 -> hi_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hi", "hi", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"en": "Music"} throws here because hi_ was never assigned.
    return Languages(
        en = en_ ?: throw Util.missingProperty("en", "en", reader),
        hi = hi_ ?: throw Util.missingProperty("hi", "hi", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Languages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en")
    stringAdapter.toJson(writer, value_.en)
    writer.name("hi")
    stringAdapter.toJson(writer, value_.hi)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Languages").append(')')
  }
}
