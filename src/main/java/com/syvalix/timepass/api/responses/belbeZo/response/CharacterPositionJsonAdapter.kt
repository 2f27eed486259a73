/*
 * Reads and writes CharacterPosition as a JSON object with keys "x" and "y" for Moshi. fromJson
 * leaves a coordinate null when its key is absent and drops unknown keys; toJson passes both
 * coordinates to the writer, x then y.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CharacterPositionJsonAdapter(moshi: Moshi) : JsonAdapter<CharacterPosition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

  /**
   * A single boxed Float adapter handles both coordinates, so a JSON number such as 3 is read as
   * 3.0f.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "x")

  override fun toString(): String = "GeneratedJsonAdapter(${"CharacterPosition"})"

  override fun fromJson(reader: JsonReader): CharacterPosition {
    var x: Float? = null
    var y: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> x = floatAdapter.fromJson(reader)
        1 -> y = floatAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CharacterPosition(
        x = x,
        y = y
    )
  }

  override fun toJson(writer: JsonWriter, value_: CharacterPosition?) {
    // Writing a null position directly throws; callers needing null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value_.x)
    writer.name("y")
    floatAdapter.toJson(writer, value_.y)
    writer.endObject()
  }
}
