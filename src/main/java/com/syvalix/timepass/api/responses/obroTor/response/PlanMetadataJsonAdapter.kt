/*
 * Converts PlanMetadata to and from a JSON object with the keys is_duration_default and
 * is_plan_default. Reading walks the object once, stores each known value and clears one bit of a
 * mask for each key it sees. It then uses that mask to choose between the plain constructor and
 * the Kotlin default-argument constructor. Writing emits both keys in a fixed order, and any
 * reflective constructor lookup is cached in a field that later calls share.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class PlanMetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlanMetadata>() {
  @Volatile
  private var constructorRef: Constructor<PlanMetadata>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_duration_default",
      "is_plan_default"
  )

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDurationDefault")

  override fun fromJson(reader: JsonReader): PlanMetadata {
    var isDurationDefault: Boolean? = null
    var isPlanDefault: Boolean? = null
    // Starts with every bit set. Bit 0 stands for isDurationDefault and bit 1 for isPlanDefault,
    // and each key seen clears its bit, even when its value is an explicit JSON null. A repeated
    // key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isDurationDefault = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isPlanDefault = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. Example: if only is_plan_default is present, -1 and
    // 0xfffffffd gives 0xfffffffd with bit 0 still set, so the else branch runs and the
    // default-argument constructor fills isDurationDefault from its declared default.
    if (mask0 == 0xfffffffc.toInt()) {
      return PlanMetadata(
          isDurationDefault = isDurationDefault,
          isPlanDefault = isPlanDefault,
      )
    } else {
      val localConstructor: Constructor<PlanMetadata> = this.constructorRef ?:
          PlanMetadata::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          isDurationDefault,
          isPlanDefault,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlanMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_duration_default")
    booleanAdapter.toJson(writer, value_.isDurationDefault)
    writer.name("is_plan_default")
    booleanAdapter.toJson(writer, value_.isPlanDefault)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PlanMetadata").append(')') }
}
