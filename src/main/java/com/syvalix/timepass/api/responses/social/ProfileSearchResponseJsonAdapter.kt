/*
 * Converts ProfileSearchResponse to and from JSON with Moshi, using the snake_case property names
 * as the keys. fromJson reads each of the six keys into a nullable local and skips any other key.
 * It constructs the object only when all six are present and non-null. toJson emits the six keys
 * in declaration order, and the four Int fields share one intAdapter.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProfileSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileSearchResponse>() {
  /**
   * selectName maps a key to its position here, count 0 through total_page 5, which the when
   * branches in fromJson rely on; reordering one without the other mixes up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "next",
      "results", "total_hits", "total_page")

  /**
   * Shared by count, current_page, total_hits and total_page.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "next")

  private val userProfileListAdapter: JsonAdapter<List<UserProfile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile::class.java),
      emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileSearchResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProfileSearchResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var next: Boolean? = null
    var results: List<UserProfile>? = null
    var totalHits: Int? = null
    var totalPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        // Both names passed are snake_case because the Kotlin property and the JSON key are the
        // same string.
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current_page",
            "current_page", reader)
        2 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next",
            reader)
        3 -> results = userProfileListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        4 -> totalHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_hits",
            "total_hits", reader)
        5 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_page",
            "total_page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with count, current_page, next, results and total_page but no total_hits fails here
    // with missingProperty for total_hits.
    return ProfileSearchResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        current_page = currentPage ?: throw Util.missingProperty("current_page", "current_page",
            reader),
        next = next ?: throw Util.missingProperty("next", "next", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader),
        total_hits = totalHits ?: throw Util.missingProperty("total_hits", "total_hits", reader),
        total_page = totalPage ?: throw Util.missingProperty("total_page", "total_page", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ProfileSearchResponse?) {
    // Null is refused, so every object this method writes carries all six keys; wrap the adapter
    // with nullSafe() to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.current_page)
    writer.name("next")
    booleanAdapter.toJson(writer, value_.next)
    writer.name("results")
    // The list adapter writes results as a JSON array with one UserProfile object per element.
    userProfileListAdapter.toJson(writer, value_.results)
    writer.name("total_hits")
    intAdapter.toJson(writer, value_.total_hits)
    writer.name("total_page")
    intAdapter.toJson(writer, value_.total_page)
    writer.endObject()
  }
}
