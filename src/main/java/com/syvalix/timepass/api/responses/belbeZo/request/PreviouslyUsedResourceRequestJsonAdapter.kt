/*
 * Maps PreviouslyUsedResourceRequest to and from JSON with Moshi. A shared options table turns
 * each incoming key into an index, and fromJson routes the value to a nullable local by that
 * index. The request is built after endObject only if all three locals are set. toJson emits
 * media_type, layer_type and step_id in that order. Both string fields share one string adapter,
 * and step_id uses the int adapter.
 */
package com.syvalix.timepass.api.responses.belbeZo.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PreviouslyUsedResourceRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreviouslyUsedResourceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("media_type", "layer_type",
      "step_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "mediaType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "stepId")

  public override fun fromJson(reader: JsonReader): PreviouslyUsedResourceRequest {
    var mediaType: String? = null
    var layerType: String? = null
    var stepId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
            "media_type", reader)

        1 -> layerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layerType",
            "layer_type", reader)

        // A JSON null for step_id throws here at once, whereas an omitted step_id is only caught
        // after the loop by missingProperty.
        2 -> stepId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepId", "step_id",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreviouslyUsedResourceRequest(
        mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader),
        layerType = layerType ?: throw Util.missingProperty("layerType", "layer_type", reader),
        stepId = stepId ?: throw Util.missingProperty("stepId", "step_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PreviouslyUsedResourceRequest?):
      Unit {
    // Only non-null values are accepted; callers that may pass null need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("media_type")
    stringAdapter.toJson(writer, value_.mediaType)
    writer.name("layer_type")
    stringAdapter.toJson(writer, value_.layerType)
    writer.name("step_id")
    intAdapter.toJson(writer, value_.stepId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PreviouslyUsedResourceRequest)"
}
