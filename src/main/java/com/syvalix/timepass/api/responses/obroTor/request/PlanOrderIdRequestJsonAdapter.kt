/*
 * Converts PlanOrderIdRequest to and from JSON for Moshi. fromJson reads plan_period and
 * payment_provider with one String adapter and records each key it finds by clearing a mask bit.
 * If both keys are present it builds the object directly. If either is missing it uses the
 * reflected Kotlin defaults constructor, cached in constructorCache, so the absent property
 * receives its default. toJson writes both keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.obroTor.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PlanOrderIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlanOrderIdRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plan_period", "payment_provider")

  /**
   * Shared by both properties, since both are nullable Strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "planPeriod")

  @Volatile
  private var constructorCache: Constructor<PlanOrderIdRequest>? = null

  override fun fromJson(reader: JsonReader): PlanOrderIdRequest {
    var planPeriod: String? = null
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
          planPeriod = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          paymentProvider = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. If only plan_period arrives, the mask is
    // 0xfffffffe, so bit 1 stays set and paymentProvider gets its null default through the
    // reflected constructor.
    if (mask == 0xfffffffc.toInt()) {
      return PlanOrderIdRequest(planPeriod, paymentProvider)
    } else {
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<PlanOrderIdRequest> =
          this.constructorCache ?:
          PlanOrderIdRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorCache = it
          }
      return localConstructor.newInstance(planPeriod, paymentProvider, mask, null)
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; wrapping the adapter with nullSafe is the
   * way to handle nulls.
   */
  override fun toJson(writer: JsonWriter, value_: PlanOrderIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan_period")
    this.stringAdapter.toJson(writer, value_.planPeriod)
    writer.name("payment_provider")
    this.stringAdapter.toJson(writer, value_.paymentProvider)
    writer.endObject()
  }

  /**
   * 40 = 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PlanOrderIdRequest").append(')')
  }
}
