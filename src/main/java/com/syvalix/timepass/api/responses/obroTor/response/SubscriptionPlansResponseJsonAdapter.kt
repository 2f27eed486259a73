/*
 * Converts SubscriptionPlansResponse to and from JSON. The plan list goes through a Moshi list
 * adapter whose elements use the adapter Moshi resolves for SubscriptionData, and one Boolean
 * adapter is reused for both flags. fromJson tracks seen keys in a four-bit mask and falls back to
 * the reflective default-argument constructor, cached in constructorRef, when any key is missing.
 * toJson writes all four keys back.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SubscriptionPlansResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionPlansResponse>() {
  /**
   * Indexes 0 to 3 here match the when branches and mask bits 0x1 to 0x8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success", "message",
      "can_user_purchase_plan")

  private val nullableListOfNullableSubscriptionDataAdapter: JsonAdapter<List<SubscriptionData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubscriptionData::class.java), emptySet(), "subscriptionData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<SubscriptionPlansResponse>? = null

  override fun fromJson(reader: JsonReader): SubscriptionPlansResponse {
    reader.beginObject()
    // For example, with can_user_purchase_plan absent, bit 0x8 stays set, the mask is 0xfffffff8,
    // and the constructor applies the default of true. With that key present as null, the bit is
    // cleared and the result holds null.
    var mask0 = -1
    var subscriptionData: List<SubscriptionData?>? = null
    var success: Boolean? = null
    var message: String? = null
    var canUserPurchasePlan: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          subscriptionData = nullableListOfNullableSubscriptionDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Shares the Boolean adapter used for success, so a JSON null here replaces the default
          // of true with null.
          canUserPurchasePlan = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has every bit set except the four low ones, which means every key was seen.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every property was present, so no defaults are needed
      return SubscriptionPlansResponse(subscriptionData, success, message, canUserPurchasePlan)
    }
    val localConstructor: Constructor<SubscriptionPlansResponse>? = constructorRef
    return if (localConstructor == null) {
      // The parameters are the four property types followed by the int mask and the marker type
      // that Kotlin's default-argument constructor takes.
      val constructor = SubscriptionPlansResponse::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor.newInstance(subscriptionData, success, message, canUserPurchasePlan, mask0,
          null)
    } else  {
      localConstructor.newInstance(subscriptionData, success, message, canUserPurchasePlan, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionPlansResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    nullableListOfNullableSubscriptionDataAdapter.toJson(writer, value.subscriptionData)
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("can_user_purchase_plan")
    nullableBooleanAdapter.toJson(writer, value.canUserPurchasePlan)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 for GeneratedJsonAdapter( plus 25 for SubscriptionPlansResponse
   * plus 1.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SubscriptionPlansResponse").append(')')
  }
}
