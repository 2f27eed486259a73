/*
 * Maps UpcomingPlanDetails to a JSON object with a single name key. fromJson clears one mask bit
 * when name is seen; otherwise it builds the object through the cached default-argument
 * constructor, so an absent name takes the declared default of null. toJson writes the name back
 * under the same key.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class UpcomingPlanDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpcomingPlanDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<UpcomingPlanDetails>? = null

  override fun fromJson(reader: JsonReader): UpcomingPlanDetails {
    reader.beginObject()
    // -1 with bit 0 cleared is 0xfffffffe, the value tested after the loop, and any other value
    // means name was missing.
    var mask0 = -1
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // The name was present, so no default is needed
      return UpcomingPlanDetails(name)
    }
    val localConstructor: Constructor<UpcomingPlanDetails>? = constructorRef
    return if (localConstructor == null) {
      // Looks up the constructor taking a String, an int mask and the marker once, then caches it
      // in constructorRef for later calls.
      val constructor = UpcomingPlanDetails::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor.newInstance(name, mask0, null)
    } else  {
      localConstructor.newInstance(name, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UpcomingPlanDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 for GeneratedJsonAdapter( plus 19 for UpcomingPlanDetails plus 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpcomingPlanDetails").append(')')
  }
}
