/*
 * Converts between a JSON object and DorreRaHistoryResponse, whose two fields are both optional.
 * fromJson records in a bit mask which keys it saw. When both keys appeared it calls the plain
 * constructor; otherwise it calls a cached reflective constructor that fills absent fields with
 * their defaults. toJson writes both keys.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes DorreRaHistoryResponse. Absent keys take the constructor defaults, while an
 * explicit JSON null is stored as null.
 */
class DorreRaHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DorreRaHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<DorreRaHistoryResponse>? = null

  override fun fromJson(reader: JsonReader): DorreRaHistoryResponse {
    var success: Boolean? = null
    var message: String? = null
    // Bit 0 stands for success and bit 1 for message; a set bit means the key was not seen, and -1
    // starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = booleanAdapter.fromJson(reader)
          // The bit is cleared even for a JSON null, so an explicit null counts as present. If
          // only success appears, mask0 ends as 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 clear, meaning both keys appeared.
    return if (mask0 == 0xfffffffc.toInt()) {
      DorreRaHistoryResponse(
        success = success,
        message = message
      )
    } else {
      // The lookup runs on the first partial object only; later calls reuse the stored
      // constructor.
      val localConstructor: Constructor<DorreRaHistoryResponse> = this.constructorRef ?:
          DorreRaHistoryResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which parameters take their declared defaults; the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
        success,
        message,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DorreRaHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DorreRaHistoryResponse)"
}
