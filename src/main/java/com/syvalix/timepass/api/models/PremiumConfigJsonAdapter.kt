package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Converts PremiumConfig to and from a JSON object with two integer keys. fromJson records in a
 * mask which keys it saw, then chooses between the plain constructor and a cached default-argument
 * constructor. toJson always writes both keys.
 */
public class PremiumConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cost", "validity")

  /**
   * One adapter serves both cost and validity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cost")

  @Volatile
  private var constructorRef: Constructor<PremiumConfig>? = null

  public override fun fromJson(reader: JsonReader): PremiumConfig {
    var result: PremiumConfig? = null
    // Bit 0 tracks cost and bit 1 tracks validity. Each bit is cleared once its key is read.
    var mask0 = -1
    var cost: Int? = null
    var validity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Skips unknown keys along with their values.
          reader.skipValue()
        }
        0 -> {
          cost = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          validity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys appeared. JSON holding only cost leaves 0xfffffffd, so validity
    // falls back to its default through the reflective constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      result = PremiumConfig(
        cost = cost,
        validity = validity
      )
    } else {
      // The reflective lookup runs once and is then kept in constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PremiumConfig::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = localConstructor.newInstance(
          cost,
          validity,
          mask0,
          null
      )
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, `value`: PremiumConfig?) {
    // A null value throws; nullSafe() is needed to write null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost")
    nullableIntAdapter.toJson(writer, `value`.cost)
    writer.name("validity")
    nullableIntAdapter.toJson(writer, `value`.validity)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PremiumConfig").append(')') }
}
