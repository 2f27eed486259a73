/*
 * Reads and writes TruecallerVerificationRequest as a JSON object through Moshi, using one string
 * adapter for all four fields. fromJson collects the fields in any order and fails at once on an
 * explicit null. After the object closes, it also fails if any field never appeared. toJson writes
 * the four keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.truecaller.login.requests

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TruecallerVerificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TruecallerVerificationRequest>() {
  /**
   * Positions match the when branches below; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "signature", "type",
      "device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payload")

  override fun toString(): String = "GeneratedJsonAdapter(TruecallerVerificationRequest)"

  override fun fromJson(reader: JsonReader): TruecallerVerificationRequest {
    var payload: String? = null
    var signature: String? = null
    var type: String? = null
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected immediately rather than left for the missing-field check, and a
        // repeated key overwrites the earlier value.
        0 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        1 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
            "signature", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A variable that is still null here means its key was absent, so missingProperty reports both
    // the Kotlin name and the JSON name.
    return TruecallerVerificationRequest(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TruecallerVerificationRequest?) {
    // Only non-null values can be written; this adapter never emits a JSON null for the whole
    // object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    stringAdapter.toJson(writer, value_.payload)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
