/*
 * Reads and writes ActivePlanRequest as a JSON object for Moshi. fromJson matches keys against
 * options, reads the three strings through one shared String adapter and the birth year through an
 * Int adapter, and clears one mask bit for each key it sees. If all four were seen it uses the
 * plain constructor. Otherwise it calls the cached Kotlin defaults constructor with the mask, so
 * missing properties fall back to null. toJson always emits all four keys in declaration order.
 */
package com.syvalix.timepass.api.responses.obroTor.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ActivePlanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActivePlanRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gender", "name", "avatar",
      "year_of_birth")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "gender")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "yearOfBirth")

  @Volatile
  private var constructorCache: Constructor<ActivePlanRequest>? = null

  override fun fromJson(reader: JsonReader): ActivePlanRequest {
    var gender: String? = null
    var name: String? = null
    var avatar: String? = null
    var yearOfBirth: Int? = null
    reader.beginObject()
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          gender = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          avatar = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          yearOfBirth = this.intAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with bits 0 to 3 cleared. A body with only name and avatar leaves
    // 0xfffffff6, so bits 0 and 3 make gender and yearOfBirth take their null defaults.
    if (mask == 0xfffffff0.toInt()) {
      return ActivePlanRequest(gender, name, avatar, yearOfBirth)
    } else {
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<ActivePlanRequest> =
          this.constructorCache ?:
          ActivePlanRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also {
            this.constructorCache = it
          }
      // Arguments follow the declared parameter types: the four values, then the mask as a
      // primitive int, then null for the DefaultConstructorMarker slot.
      return localConstructor.newInstance(gender, name, avatar, yearOfBirth, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivePlanRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gender")
    this.stringAdapter.toJson(writer, value_.gender)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("avatar")
    this.stringAdapter.toJson(writer, value_.avatar)
    writer.name("year_of_birth")
    this.intAdapter.toJson(writer, value_.yearOfBirth)
    writer.endObject()
  }

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ActivePlanRequest").append(')')
  }
}
