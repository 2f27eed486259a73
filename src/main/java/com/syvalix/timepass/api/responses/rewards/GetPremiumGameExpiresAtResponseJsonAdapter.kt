/*
 * Reads and writes GetPremiumGameExpiresAtResponse with one optional "expires_at" string. fromJson
 * records in bit 0 of mask0 whether the key appeared. If it did, the constructor is called
 * directly; if not, the defaults constructor is fetched once by reflection, cached, and used. The
 * string is kept as received with no date parsing, and toJson always writes the key.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPremiumGameExpiresAtResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPremiumGameExpiresAtResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expires_at")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "expiresAt")

  @Volatile
  private var constructorRef: Constructor<GetPremiumGameExpiresAtResponse>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetPremiumGameExpiresAtResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetPremiumGameExpiresAtResponse {
    var expiresAt: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expiresAt = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null. An explicit null and a missing
          // key therefore both end as null, but through different constructors.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The comparison value is -1 with bit 0 cleared, which is the only value mask0 can hold after
    // the key is seen.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetPremiumGameExpiresAtResponse(
          expiresAt = expiresAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetPremiumGameExpiresAtResponse> = this.constructorRef ?:
      GetPremiumGameExpiresAtResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Here mask0 is -1, which tells the defaults constructor to use the default for expiresAt.
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          expiresAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetPremiumGameExpiresAtResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expires_at")
    stringAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
