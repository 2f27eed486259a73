/*
 * Serializes PurchasePremiumAvatarResponse to a JSON object with data, success and message keys,
 * and hands the nested avatar to the adapter Moshi provides for Avatar. fromJson keeps the latest
 * value for each known key, skips unknown keys and clears one mask bit per key seen. The mask then
 * decides between the plain constructor and a cached reflective call to the default-argument
 * constructor.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PurchasePremiumAvatarResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PurchasePremiumAvatarResponse>() {
  /**
   * Filled on the first parse that misses a key and reused after that. Because it is volatile, a
   * write by one thread is visible to others, though two first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PurchasePremiumAvatarResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "data",
      "success",
      "message"
  )

  private val avatarAdapter: JsonAdapter<Avatar?> =
      moshi.adapter(Avatar::class.java, emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): PurchasePremiumAvatarResponse {
    var data: Avatar? = null
    var success: Boolean? = null
    var message: String? = null
    // Bit 0 is data, bit 1 is success and bit 2 is message. A present key clears its bit even if
    // its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = avatarAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          success = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only success and message gives -1 and 0xfffffffd and 0xfffffffb =
    // 0xfffffff9, which is not 0xfffffff8. The else branch then runs and data falls back to its
    // default.
    if (mask0 == 0xfffffff8.toInt()) {
      return PurchasePremiumAvatarResponse(
          data = data,
          success = success,
          message = message,
      )
    } else {
      val localConstructor: Constructor<PurchasePremiumAvatarResponse> = this.constructorRef ?:
          PurchasePremiumAvatarResponse::class.java.getDeclaredConstructor(Avatar::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      // The trailing null fills the DefaultConstructorMarker parameter, which Kotlin adds so the
      // synthetic constructor has a distinct signature.
      return localConstructor.newInstance(
          data,
          success,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PurchasePremiumAvatarResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    avatarAdapter.toJson(writer, value_.data)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Capacity 51 is the length of GeneratedJsonAdapter(PurchasePremiumAvatarResponse), which is 21
   * + 29 + 1.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PurchasePremiumAvatarResponse").append(')') }
}
