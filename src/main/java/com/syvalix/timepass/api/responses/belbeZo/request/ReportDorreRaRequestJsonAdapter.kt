/*
 * Converts ReportDorreRaRequest to and from a JSON object with one description key. fromJson scans
 * every key, keeps the description value and skips the rest. It then fails if description was null
 * or never appeared. toJson writes only that key.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReportDorreRaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReportDorreRaRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  public override fun fromJson(reader: JsonReader): ReportDorreRaRequest {
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If description appears twice, each read overwrites the local, so the last value is the
        // one kept.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportDorreRaRequest(
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  /**
   * Writes {"description": ...} from the value, and throws NullPointerException on a null request
   * instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ReportDorreRaRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ReportDorreRaRequest)"
}
