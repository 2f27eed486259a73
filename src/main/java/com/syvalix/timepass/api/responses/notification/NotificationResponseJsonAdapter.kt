/*
 * Converts JSON objects to and from NotificationResponse for Moshi. fromJson walks the object's
 * keys and matches each one against options. It reads values through the shared boolean, int and
 * list adapters and clears one mask bit per field it sees. When all five fields appeared it calls
 * the plain constructor. Otherwise it looks up the Kotlin defaults constructor by reflection once,
 * caches it, and passes the mask so absent fields take their defaults. toJson writes all five keys
 * in a fixed order.
 */
package com.syvalix.timepass.api.responses.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
  /**
   * selectName returns an index into this list, so the when branches and the mask bit positions in
   * fromJson both depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "count", "total_page",
      "data", "current_page")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "next")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val listAdapter: JsonAdapter<List<NotificationItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationItem::class.java),
          emptySet(), "data")

  /**
   * Holds the defaults constructor after the first lookup so reflection runs once; volatile so a
   * value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorCache: Constructor<NotificationResponse>? = null

  override fun fromJson(reader: JsonReader): NotificationResponse {
    var next: Boolean? = null
    var count: Int? = null
    var totalPage: Int? = null
    var data: List<NotificationItem>? = null
    var currentPage: Int? = null
    reader.beginObject()
    // All bits start set, and each field read clears its own bit, with index 0 at bit 0. A JSON
    // null still clears the bit, so an explicit null is passed on instead of the default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are consumed together with their values so the loop stays on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          next = this.booleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          count = this.intAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          totalPage = this.intAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          data = this.listAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          currentPage = this.intAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Matches only when bits 0 to 4 are all clear. If only next and count arrive, the mask is
    // 0xfffffffc, so bits 2 to 4 stay set and totalPage, data and currentPage take their defaults.
    if (mask == 0xffffffe0.toInt()) {
      return NotificationResponse(next, count, totalPage, data, currentPage)
    } else {
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<NotificationResponse> =
          this.constructorCache ?: @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
          NotificationResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorCache = it
          }
      return localConstructor.newInstance(next, count, totalPage, data, currentPage, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    this.booleanAdapter.toJson(writer, value_.next)
    writer.name("count")
    this.intAdapter.toJson(writer, value_.count)
    writer.name("total_page")
    this.intAdapter.toJson(writer, value_.totalPage)
    writer.name("data")
    this.listAdapter.toJson(writer, value_.data)
    writer.name("current_page")
    this.intAdapter.toJson(writer, value_.currentPage)
    writer.endObject()
  }

  /**
   * 42 is the exact length: 21 for the prefix, 20 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("NotificationResponse").append(')')
  }
}
