/*
 * Converts PriceData to and from a JSON object with selling_price and original_price keys, using
 * one shared untyped adapter for both values. Reading records the keys it sees in a mask that
 * picks the constructor. Writing emits both keys in order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PriceDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PriceData>() {
  @Volatile
  private var constructorRef: Constructor<PriceData>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "selling_price",
      "original_price"
  )

  /**
   * With Any as the type, Moshi's untyped adapter reads objects as maps, arrays as lists and
   * numbers as Double. It writes a value using the adapter for that value's runtime class.
   */
  private val objectAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "sellingPrice")

  override fun fromJson(reader: JsonReader): PriceData {
    var sellingPrice: Any? = null
    var originalPrice: Any? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sellingPrice = objectAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          originalPrice = objectAdapter.fromJson(reader)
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
    // Both keys seen leaves 0xfffffffc. If only selling_price was present, the mask stays
    // 0xfffffffe with bit 1 set, so originalPrice comes from its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return PriceData(
          sellingPrice = sellingPrice,
          originalPrice = originalPrice,
      )
    } else {
      val localConstructor: Constructor<PriceData> = this.constructorRef ?:
          PriceData::class.java.getDeclaredConstructor(Any::class.java, Any::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          sellingPrice,
          originalPrice,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PriceData?) {
    // Null input is rejected here. Wrapping this adapter with Moshi's nullSafe() makes it write
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selling_price")
    objectAdapter.toJson(writer, value_.sellingPrice)
    writer.name("original_price")
    objectAdapter.toJson(writer, value_.originalPrice)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PriceData").append(')') }
}
