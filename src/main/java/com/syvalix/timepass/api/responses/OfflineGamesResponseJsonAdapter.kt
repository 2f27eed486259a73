/*
 * Converts OfflineGamesResponse to and from JSON. fromJson reads each known key through a per-type
 * adapter and keeps the values in nullable locals, so it can later tell an absent key from a
 * present one; unknown keys are skipped. Only total_page may be null or missing. For the other
 * four fields, an explicit null or an absent key throws. toJson always writes all five keys in a
 * fixed order.
 */
package com.syvalix.timepass.api.responses

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OfflineGamesResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<OfflineGamesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page",
      "next", "results", "total_page")

  /**
   * count and current_page share this non-null Int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "next")

  private val gameListAdapter: JsonAdapter<List<Game>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Game::class.java), emptySet(), "results")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalPage")

  override fun fromJson(reader: JsonReader): OfflineGamesResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var next: Boolean? = null
    var results: List<Game>? = null
    var totalPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, and the error names both the
        // Kotlin property and the JSON key.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "current_page", reader)
        2 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next",
            reader)
        3 -> results = gameListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        // Unlike the other fields, a null or absent total_page is kept as null.
        4 -> totalPage = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared are still null here and throw a missing-property error. A
    // key given twice keeps its last value.
    return OfflineGamesResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        next = next ?: throw Util.missingProperty("next", "next", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader),
        totalPage = totalPage)
  }

  override fun toJson(writer: JsonWriter, value: OfflineGamesResponse?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("current_page")
    intAdapter.toJson(writer, value.currentPage)
    writer.name("next")
    booleanAdapter.toJson(writer, value.next)
    writer.name("results")
    gameListAdapter.toJson(writer, value.results)
    writer.name("total_page")
    nullableIntAdapter.toJson(writer, value.totalPage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OfflineGamesResponse)"
}
