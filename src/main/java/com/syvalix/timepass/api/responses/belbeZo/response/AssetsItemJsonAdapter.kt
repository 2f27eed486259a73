/*
 * Reads and writes AssetsItem as a JSON object for Moshi, following the same pattern as the Asset
 * adapter but with five keys. fromJson collects values into locals and builds the item once the
 * object closes; toJson emits the keys in table order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetsItemJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsItem>() {
  /**
   * selectName returns a position in this list, e.g. "media_type" gives 2, which the when below
   * maps to mediaType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resource_url", "step_number",
      "media_type", "parameter_name", "layer_type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resourceUrl")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stepNumber")

  override fun toString(): String = "GeneratedJsonAdapter(${"AssetsItem"})"

  override fun fromJson(reader: JsonReader): AssetsItem {
    var resourceUrl: String? = null
    var stepNumber: Int? = null
    var mediaType: String? = null
    var parameterName: String? = null
    var layerType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resourceUrl = stringAdapter.fromJson(reader)
        1 -> stepNumber = integerAdapter.fromJson(reader)
        2 -> mediaType = stringAdapter.fromJson(reader)
        3 -> parameterName = stringAdapter.fromJson(reader)
        4 -> layerType = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Fields never seen stay null, matching the data class defaults.
    reader.endObject()
    return AssetsItem(
        resourceUrl = resourceUrl,
        stepNumber = stepNumber,
        mediaType = mediaType,
        parameterName = parameterName,
        layerType = layerType
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssetsItem?) {
    // Only a non-null item can be written; a nullable position needs this adapter wrapped in
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resource_url")
    stringAdapter.toJson(writer, value_.resourceUrl)
    writer.name("step_number")
    integerAdapter.toJson(writer, value_.stepNumber)
    writer.name("media_type")
    stringAdapter.toJson(writer, value_.mediaType)
    writer.name("parameter_name")
    stringAdapter.toJson(writer, value_.parameterName)
    writer.name("layer_type")
    stringAdapter.toJson(writer, value_.layerType)
    writer.endObject()
  }
}
