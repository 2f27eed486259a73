/*
 * Converts between a JSON object and DorreRaCategoryResponse, whose five fields are all required.
 * fromJson collects each known key into a local and builds the response only after the object
 * ends. toJson writes all five keys back in one fixed order. Reading fails on a null value during
 * the loop and on an absent key at construction.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DorreRaCategoryResponse; every one of its five keys must be present and
 * non-null, or reading fails.
 */
class DorreRaCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DorreRaCategoryResponse>() {
  /**
   * selectName returns the position of a name in this list, so this order must match branches 0 to
   * 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "next",
      "results", "total_page")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "next")

  private val resultListAdapter: JsonAdapter<List<Result>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Result::class.java), emptySet(), "results")

  /**
   * Keys may arrive in any order; a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): DorreRaCategoryResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var next: Boolean? = null
    var results: List<Result>? = null
    var totalPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once instead of being left for the missing-key checks below.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "current_page", reader)
        2 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next",
            reader)
        3 -> results = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        4 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
            "total_page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value consumes nested objects and arrays too, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in argument order, so an object holding only count and results fails on
    // current_page first.
    return DorreRaCategoryResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        next = next ?: throw Util.missingProperty("next", "next", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader),
        totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DorreRaCategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("next")
    booleanAdapter.toJson(writer, value_.next)
    writer.name("results")
    resultListAdapter.toJson(writer, value_.results)
    writer.name("total_page")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DorreRaCategoryResponse)"
}
