/*
 * Reads and writes BuyVoiceChat as a JSON object with one optional "is_bought" key. fromJson
 * clears bit 0 of mask0 when it sees the key. It then builds the object directly if the key was
 * seen, or through the cached reflective defaults constructor if it was not. toJson always writes
 * the key.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuyVoiceChatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BuyVoiceChat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_bought")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBought")

  @Volatile
  private var constructorRef: Constructor<BuyVoiceChat>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BuyVoiceChat").append(')') }

  override fun fromJson(reader: JsonReader): BuyVoiceChat {
    var isBought: Boolean? = null
    // -1 sets every bit, and only bit 0, for is_bought, has meaning.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isBought = booleanAdapter.fromJson(reader)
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
    // Example: {} leaves mask0 at -1, which is not 0xfffffffe, so the defaults constructor
    // supplies null. {"is_bought":false} clears bit 0 and takes the direct call.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BuyVoiceChat(
          isBought = isBought
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BuyVoiceChat> = this.constructorRef ?:
      BuyVoiceChat::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          isBought,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BuyVoiceChat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_bought")
    booleanAdapter.toJson(writer, value_.isBought)
    writer.endObject()
  }
}
