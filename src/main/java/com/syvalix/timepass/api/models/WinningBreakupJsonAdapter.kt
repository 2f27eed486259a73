/*
 * Converts WinningBreakup to and from JSON objects keyed "1", "2" and "3", where each value is an
 * optional integer. fromJson walks the object once, matches keys by index against options, records
 * in a bit mask which keys appeared and skips unknown keys. When all three keys appeared it calls
 * the primary constructor. Otherwise it calls the reflective defaults constructor, which is looked
 * up once and cached in constructorRef. toJson writes the three keys in fixed order.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WinningBreakupJsonAdapter(moshi: Moshi) : JsonAdapter<WinningBreakup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("1", "2", "3")

  /**
   * One nullable Int adapter serves all three keys, so a JSON null yields a Kotlin null rather
   * than an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "jsonMember1")

  @Volatile
  private var constructorRef: Constructor<WinningBreakup>? = null

  override fun fromJson(reader: JsonReader): WinningBreakup {
    var jsonMember1: Int? = null
    var jsonMember2: Int? = null
    var jsonMember3: Int? = null
    // Bit i cleared when the i-th property was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jsonMember1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          jsonMember2 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          jsonMember3 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three low bits of -1 leaves binary ...11111000, which is -8. If only "1" was
    // present, the mask is -2, so bits 1 and 2 stay set.
    if (mask0 == -8) {
      return WinningBreakup(
          jsonMember1 = jsonMember1,
          jsonMember2 = jsonMember2,
          jsonMember3 = jsonMember3)
    } else {
      // Some properties were absent: use the synthetic defaults constructor
      val localConstructor: Constructor<WinningBreakup> = this.constructorRef
          ?: WinningBreakup::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits of mask0 tell the constructor which arguments to replace with their declared
      // defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          jsonMember1,
          jsonMember2,
          jsonMember3,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WinningBreakup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("1")
    nullableIntAdapter.toJson(writer, value.jsonMember1)
    writer.name("2")
    nullableIntAdapter.toJson(writer, value.jsonMember2)
    writer.name("3")
    nullableIntAdapter.toJson(writer, value.jsonMember3)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WinningBreakup)"
}
