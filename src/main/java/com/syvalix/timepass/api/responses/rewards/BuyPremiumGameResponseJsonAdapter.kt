/*
 * Reads and writes BuyPremiumGameResponse, whose four properties are all optional. fromJson
 * records which keys appeared by clearing one bit per property in mask0. If all four appeared, it
 * calls the constructor directly. Otherwise it calls Kotlin's defaults constructor by reflection,
 * so absent properties take their declared defaults. That constructor is looked up once and cached
 * in constructorRef, and toJson always writes all four keys.
 */
package com.syvalix.timepass.api.responses.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuyPremiumGameResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BuyPremiumGameResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coin_balance", "is_bought",
      "game_cost", "expires_at")

  /**
   * Shared by coin_balance and game_cost, since both are nullable Int.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "coinBalance")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBought")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "expiresAt")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; if two threads
   * race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<BuyPremiumGameResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BuyPremiumGameResponse").append(')') }

  override fun fromJson(reader: JsonReader): BuyPremiumGameResponse {
    var coinBalance: Int? = null
    var isBought: Boolean? = null
    var gameCost: Int? = null
    var expiresAt: String? = null
    // Starts with every bit set. Bit 0 is coin_balance, bit 1 is_bought, bit 2 game_cost and bit 3
    // expires_at, and a set bit tells the defaults constructor to use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null that is present is kept as null and still clears the bit, so it is not
          // treated as missing.
          coinBalance = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isBought = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          gameCost = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expiresAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only coin_balance and expires_at are present, bits 0 and 3 are cleared, giving
    // 0xfffffff6. That is not 0xfffffff0, so the reflective path supplies the defaults for
    // is_bought and game_cost.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BuyPremiumGameResponse(
          coinBalance = coinBalance,
          isBought = isBought,
          gameCost = gameCost,
          expiresAt = expiresAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BuyPremiumGameResponse> = this.constructorRef ?:
      BuyPremiumGameResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which only sets the defaults constructor's
      // signature apart.
      localConstructor.newInstance(
          coinBalance,
          isBought,
          gameCost,
          expiresAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BuyPremiumGameResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin_balance")
    integerAdapter.toJson(writer, value_.coinBalance)
    writer.name("is_bought")
    booleanAdapter.toJson(writer, value_.isBought)
    writer.name("game_cost")
    integerAdapter.toJson(writer, value_.gameCost)
    writer.name("expires_at")
    stringAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
