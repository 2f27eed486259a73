/*
 * Converts GetVoiceChat to and from a JSON object with the five keys in options. fromJson skips
 * unknown keys and records in mask0 which known ones it saw. It then builds the result with the
 * plain constructor or a cached synthetic one that fills in defaults. toJson writes all five keys
 * in a fixed order. The three Int fields share one adapter, with separate adapters for is_bought
 * and message.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetVoiceChatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetVoiceChat>() {
  /**
   * Branch numbers below and mask bits 0 to 4 follow this order of names.
   */
  private val options: Options = Options.of("cost", "coin_balance", "is_bought", "validity", "message")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cost")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBought")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Filled on the first object missing a key and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<GetVoiceChat>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetVoiceChat)"

  override fun fromJson(reader: JsonReader): GetVoiceChat {
    var cost: Int? = null
    var coinBalance: Int? = null
    var isBought: Boolean? = null
    var validity: Int? = null
    var message: String? = null
    // Each known key clears its bit, so bits 0 to 4 record which of the five keys were seen;
    // unknown keys leave mask0 unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cost = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          coinBalance = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          isBought = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          validity = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()

        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()

        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body holding only message leaves mask0 at 0xffffffef, not 0xffffffe0, so the
    // synthetic constructor runs and defaults the four other fields.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters
      GetVoiceChat(
          cost = cost,
          coinBalance = coinBalance,
          isBought = isBought,
          validity = validity,
          message = message
      )
    } else {
      // We're short some parameters, use synthetic constructor
      val localConstructor: Constructor<GetVoiceChat> = this.constructorRef ?:
          (GetVoiceChat::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // Arguments follow the property order, then mask0 so the constructor knows which values to
      // replace with defaults, then null for the marker parameter.
      localConstructor.newInstance(
          cost,
          coinBalance,
          isBought,
          validity,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetVoiceChat?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost")
    intAdapter.toJson(writer, `value`.cost)
    writer.name("coin_balance")
    intAdapter.toJson(writer, `value`.coinBalance)
    writer.name("is_bought")
    booleanAdapter.toJson(writer, `value`.isBought)
    writer.name("validity")
    intAdapter.toJson(writer, `value`.validity)
    writer.name("message")
    stringAdapter.toJson(writer, `value`.message)
    writer.endObject()
  }
}
