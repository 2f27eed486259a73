/*
 * Maps CoinsOrderIdRequest to and from a one-key JSON object for Moshi. fromJson skips unknown
 * keys, reads payment_provider through the String adapter and clears bit 0 of the mask when that
 * key appears. If the key is present the direct constructor is used. If it is absent, the
 * reflected defaults constructor is used instead, cached after its first lookup.
 */
package com.syvalix.timepass.api.responses.obroTor.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CoinsOrderIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CoinsOrderIdRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment_provider")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "paymentProvider")

  @Volatile
  private var constructorCache: Constructor<CoinsOrderIdRequest>? = null

  override fun fromJson(reader: JsonReader): CoinsOrderIdRequest {
    var paymentProvider: String? = null
    reader.beginObject()
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          paymentProvider = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when bit 0 alone is cleared, meaning the key appeared, even with a null value. A
    // body of {} leaves the mask at -1, so the defaults constructor gives paymentProvider its null
    // default.
    if (mask == 0xfffffffe.toInt()) {
      return CoinsOrderIdRequest(paymentProvider)
    } else {
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<CoinsOrderIdRequest> =
          this.constructorCache ?:
          CoinsOrderIdRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorCache = it
          }
      return localConstructor.newInstance(paymentProvider, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CoinsOrderIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_provider")
    this.stringAdapter.toJson(writer, value_.paymentProvider)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("CoinsOrderIdRequest").append(')')
  }
}
