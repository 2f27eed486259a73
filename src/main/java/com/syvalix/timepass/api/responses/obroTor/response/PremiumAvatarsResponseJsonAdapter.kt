/*
 * Reads and writes PremiumAvatarsResponse as a JSON object whose data key holds the avatar list,
 * alongside success and message. Each field gets its own nested adapter from the Moshi instance at
 * construction, so AvatarItem elements go through whatever adapter Moshi supplies for that type.
 * fromJson tracks the keys it sees in a bit mask and uses it to pick a constructor. toJson writes
 * the three keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PremiumAvatarsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumAvatarsResponse>() {
  @Volatile
  private var constructorRef: Constructor<PremiumAvatarsResponse>? = null

  /**
   * selectName returns the index of the matching name in this list, 0 to 2, and the when branches
   * in fromJson depend on that order. Reordering it would route values to the wrong fields. Any
   * other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data",
      "success",
      "message"
  )

  private val listOfAvatarItemAdapter: JsonAdapter<List<AvatarItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvatarItem::class.java),
      emptySet(), "avatars")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): PremiumAvatarsResponse {
    var avatars: List<AvatarItem>? = null
    var success: Boolean? = null
    var message: String? = null
    // Bits 0, 1 and 2 track avatars, success and message. Each key seen clears its bit, including
    // when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          avatars = listOfAvatarItemAdapter.fromJson(reader)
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
    // 0xfffffff8 means all three bits were cleared, so every key was present and the primary
    // constructor receives all the parsed values.
    if (mask0 == 0xfffffff8.toInt()) {
      return PremiumAvatarsResponse(
          avatars = avatars,
          success = success,
          message = message,
      )
    } else {
      // When a key was missing, the synthetic default-argument constructor is called with the
      // mask. A set bit, for example bit 2 when message was absent, makes it use that parameter's
      // default. The lookup result is stored in constructorRef for later calls.
      val localConstructor: Constructor<PremiumAvatarsResponse> = this.constructorRef ?:
          PremiumAvatarsResponse::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          avatars,
          success,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremiumAvatarsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfAvatarItemAdapter.toJson(writer, value_.avatars)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PremiumAvatarsResponse").append(')') }
}
