/*
 * Converts GetPremiumGameResponse to and from a JSON object with the four keys in options.
 * fromJson accepts keys in any order, skips unknown ones and records in mask0 which known keys it
 * saw. That mask chooses between the plain constructor and a cached constructor that fills in
 * defaults. toJson writes all four keys in a fixed order, sharing one Int adapter across the three
 * Int fields.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPremiumGameResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetPremiumGameResponse>() {
  /**
   * The index of each name is what selectName returns, so the branches and mask bits below follow
   * this order.
   */
  private val options: Options = Options.of("coin_balance", "is_bought", "validity", "game_cost")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "coinBalance")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBought")

  @Volatile
  private var constructorRef: Constructor<GetPremiumGameResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetPremiumGameResponse)"

  override fun fromJson(reader: JsonReader): GetPremiumGameResponse {
    var coinBalance: Int? = null
    var isBought: Boolean? = null
    var validity1: Int? = null
    var gameCost: Int? = null
    // Bits 0 to 3 are cleared as coin_balance, is_bought, validity and game_cost appear; a
    // repeated key overwrites the value and leaves its bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coinBalance = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          isBought = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          validity1 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
         3 -> {
          gameCost = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: only coin_balance and is_bought give 0xfffffffc, so the synthetic path runs, and
    // the still-set bits 2 and 3 make validity and gameCost take their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters
      GetPremiumGameResponse(
          coinBalance = coinBalance,
          isBought = isBought,
          validity = validity1,
          gameCost = gameCost
      )
    } else {
      // We're short some parameters, use synthetic constructor
      val localConstructor: Constructor<GetPremiumGameResponse> = this.constructorRef ?:
          (GetPremiumGameResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The trailing null fills the marker parameter, which only tells this constructor's
      // signature apart.
      localConstructor.newInstance(
          coinBalance,
          isBought,
          validity1,
          gameCost,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetPremiumGameResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin_balance")
    intAdapter.toJson(writer, `value`.coinBalance)
    writer.name("is_bought")
    booleanAdapter.toJson(writer, `value`.isBought)
    writer.name("validity")
    intAdapter.toJson(writer, `value`.validity)
    writer.name("game_cost")
    intAdapter.toJson(writer, `value`.gameCost)
    writer.endObject()
  }
}
