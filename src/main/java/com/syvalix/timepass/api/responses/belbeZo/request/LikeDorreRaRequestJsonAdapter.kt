/*
 * Converts LikeDorreRaRequest to and from a one-key JSON object. fromJson reads is_liked through
 * the boolean adapter, skips any other key, and throws if the value is null or absent. toJson
 * rejects a null request and writes the single key.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LikeDorreRaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LikeDorreRaRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_liked")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLiked")

  public override fun fromJson(reader: JsonReader): LikeDorreRaRequest {
    // Nullable, so a missing key stays null and is caught by missingProperty below instead of
    // passing as false.
    var isLiked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
            "is_liked", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LikeDorreRaRequest(
        isLiked = isLiked ?: throw Util.missingProperty("isLiked", "is_liked", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LikeDorreRaRequest?): Unit {
    // A null request is refused outright; callers that may hold null need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_liked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(LikeDorreRaRequest)"
}
