package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Converts PlayButton to and from a JSON object. fromJson reads the three keys into local
 * variables and clears one mask bit per key it finds. When all three keys were found, it calls the
 * plain constructor. Otherwise it calls Kotlin's default-argument constructor through a cached
 * reflective lookup, passing the mask so that missing fields get their defaults.
 */
public class PlayButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("background", "opacity", "text")

  private val backgroundAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "background")

  private val opacityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "opacity")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Volatile
  private var constructorRef: Constructor<PlayButton>? = null

  public override fun fromJson(reader: JsonReader): PlayButton {
    var result: PlayButton? = null
    // Bit 0 is background, bit 1 is opacity and bit 2 is text. A bit is cleared when its key is
    // read.
    var mask0 = -1
    var background: List<String>? = null
    var opacity: Int? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          background = backgroundAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          opacity = opacityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          text = textAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read. For example, JSON holding only text leaves
    // 0xfffffffb and takes the reflective path instead.
    if (mask0 == 0xfffffff8.toInt()) {
      result = PlayButton(
        background = background,
        opacity = opacity,
        text = text
      )
    } else {
      // The field types are followed by the Int mask and the default-argument marker; the lookup
      // happens only once and is then stored in constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PlayButton::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      result = localConstructor.newInstance(
          background,
          opacity,
          text,
          mask0,
          null
      )
    }
    return result
  }

  /**
   * Throws on null; use nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, `value`: PlayButton?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background")
    backgroundAdapter.toJson(writer, `value`.background)
    writer.name("opacity")
    opacityAdapter.toJson(writer, `value`.opacity)
    writer.name("text")
    textAdapter.toJson(writer, `value`.text)
    writer.endObject()
  }

  /**
   * 32 is the exact length of the result.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PlayButton").append(')') }
}
