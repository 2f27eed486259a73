/*
 * Converts LeaderboardResponse to and from JSON, and every field is required. fromJson reads keys
 * in any order into nullable locals, skips unknown keys, and throws if any of the five is missing
 * or explicitly null. The results array goes to a list adapter whose elements are parsed by the
 * adapter the Moshi instance supplies for LeaderboardData. toJson writes the five keys back in a
 * fixed order.
 */
package com.syvalix.timepass.app.data.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LeaderboardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeaderboardResponse>() {
  /**
   * The order must match the when branches in fromJson, because selectName returns the position of
   * the matched key, or -1 for no match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "next",
      "results", "total_page")

  /**
   * Shared by count, current_page and total_page, and each of them rejects a JSON null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "next")

  /**
   * Built from a parameterized List type so that the element type reaches Moshi.
   */
  private val listAdapter: JsonAdapter<List<LeaderboardData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LeaderboardData::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): LeaderboardResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var next: Boolean? = null
    var results: List<LeaderboardData>? = null
    var totalPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, even when
          // the unknown value is a nested object or array.
          reader.skipValue()
        }
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        }
        1 -> {
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "current_page", reader)
        }
        2 -> {
          next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
        }
        3 -> {
          results = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results",
              reader)
        }
        4 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
              "total_page", reader)
        }
      }
    }
    reader.endObject()
    // There are no defaults here, so the primary constructor is always used. For example, a
    // payload lacking total_page throws at that argument, only after the whole object has been
    // read.
    return LeaderboardResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        next = next ?: throw Util.missingProperty("next", "next", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader),
        totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LeaderboardResponse?) {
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
    listAdapter.toJson(writer, value.results)
    writer.name("total_page")
    intAdapter.toJson(writer, value.totalPage)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the built string.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LeaderboardResponse").append(')') }
}
