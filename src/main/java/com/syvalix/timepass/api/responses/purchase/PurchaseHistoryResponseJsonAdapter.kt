/*
 * Converts PurchaseHistoryResponse to and from JSON by hand. It matches names by their index in a
 * fixed option list and hands each value to an adapter taken from the supplied Moshi. Reading
 * keeps each field in a local and records in a bitmask which optional fields appeared. It then
 * builds the object either through the primary constructor or through a default-argument
 * constructor that is found by reflection and cached after first use. Writing emits all five keys
 * in a fixed order.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseHistoryResponse>() {
  /**
   * Each name's index here is the branch number selectName returns in fromJson, so reordering this
   * list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "count",
      "total_page", "current_page")

  /**
   * Parses the results array element by element with whatever adapter Moshi supplies for
   * PurchaseData.
   */
  private val resultsAdapter: JsonAdapter<List<PurchaseData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseData::class.java),
      emptySet(), "results")

  private val nextAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "next")

  /**
   * Shared by count, total_page and current_page, since all three are nullable Int values.
   */
  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Filled on the first read that lacks an optional field and reused afterwards; it is volatile so
   * other threads see the cached value, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseHistoryResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseHistoryResponse)"

  override fun fromJson(reader: JsonReader): PurchaseHistoryResponse {
    var results: List<PurchaseData>? = null
    var next: Boolean? = null
    var count: Int? = null
    var totalPage: Int? = null
    var currentPage: Int? = null
    // Each cleared bit marks an optional property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for results fails here at once, while a missing results key fails
        // only after the whole object is read; a repeated key simply overwrites the earlier value.
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        1 -> {
          next = nextAdapter.fromJson(reader)
          // Clearing bit 1 with mask 0xfffffffd records that next was present, even when its value
          // was null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = countAdapter.fromJson(reader)
          // Bits 2, 3 and 4 track count, total_page and current_page in the same way.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totalPage = countAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          currentPage = countAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared; bit 0 is never cleared because results has no
    // default. For example, JSON holding only results and next leaves mask0 at 0xfffffffd, so the
    // else branch runs.
    if (mask0 == 0xffffffe1.toInt()) {
      // All optional properties were read, so the primary constructor can be used directly
      return PurchaseHistoryResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next,
        count = count,
        totalPage = totalPage,
        currentPage = currentPage
      )
    } else {
      // Use the synthetic constructor so that missing properties get their defaults
      val localConstructor: Constructor<PurchaseHistoryResponse> = this.constructorRef
          ?: PurchaseHistoryResponse::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Kotlin synthetic constructor treats each set bit in mask0 as "use the default". In the
      // example above, count, total_page and current_page take their null defaults while next
      // keeps the value read. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
        results ?: throw Util.missingProperty("results", "results", reader),
        next,
        count,
        totalPage,
        currentPage,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property, nullable ones included, under the same JSON names fromJson reads, so
   * field names survive a round trip.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.name("next")
    nextAdapter.toJson(writer, value_.next)
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.name("total_page")
    countAdapter.toJson(writer, value_.totalPage)
    writer.name("current_page")
    countAdapter.toJson(writer, value_.currentPage)
    writer.endObject()
  }
}
