/*
 * Converts Asset to and from a JSON object, and is the adapter Moshi finds by name for the
 * @JsonClass-annotated Asset. fromJson matches keys against a fixed name table, fills locals, then
 * builds one Asset; toJson writes all eight keys in that same order. Both directions share the two
 * delegate adapters made once at construction.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {
  /**
   * selectName returns indexes 0 to 7 in this order, so the when branches below must be kept in
   * step with it if a key is added or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("layer_type", "media_type",
      "parameter_name", "resource_url", "step_number", "artist", "name", "thumbnail")

  /**
   * One String adapter is reused for all seven string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "layerType")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stepNumber")

  override fun toString(): String = "GeneratedJsonAdapter(${"Asset"})"

  override fun fromJson(reader: JsonReader): Asset {
    var layerType: String? = null
    var mediaType: String? = null
    var parameterName: String? = null
    var resourceUrl: String? = null
    var stepNumber: Int? = null
    var artist: String? = null
    var name: String? = null
    var thumbnail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> layerType = stringAdapter.fromJson(reader)
        1 -> mediaType = stringAdapter.fromJson(reader)
        2 -> parameterName = stringAdapter.fromJson(reader)
        3 -> resourceUrl = stringAdapter.fromJson(reader)
        4 -> stepNumber = integerAdapter.fromJson(reader)
        5 -> artist = stringAdapter.fromJson(reader)
        6 -> name = stringAdapter.fromJson(reader)
        7 -> thumbnail = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Asset(
        layerType = layerType,
        mediaType = mediaType,
        parameterName = parameterName,
        resourceUrl = resourceUrl,
        stepNumber = stepNumber,
        artist = artist,
        name = name,
        thumbnail = thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: Asset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null fields appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("layer_type")
    stringAdapter.toJson(writer, value_.layerType)
    writer.name("media_type")
    stringAdapter.toJson(writer, value_.mediaType)
    writer.name("parameter_name")
    stringAdapter.toJson(writer, value_.parameterName)
    writer.name("resource_url")
    stringAdapter.toJson(writer, value_.resourceUrl)
    writer.name("step_number")
    integerAdapter.toJson(writer, value_.stepNumber)
    writer.name("artist")
    stringAdapter.toJson(writer, value_.artist)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
