/*
 * Converts GamesInEachCategoryResponse to and from JSON. Three field adapters come from the Moshi
 * instance: Int for the three counters, Boolean for "next" and one for Result, which handles the
 * nested results object. fromJson walks the keys once, storing each value in a nullable local by
 * its index in the name table and skipping any other key. Once the object closes, every one of the
 * five fields must have been set; a JSON null fails at read time and an absent key fails here.
 * toJson writes the five keys in table order and refuses a null response.
 */
package com.syvalix.timepass.api.responses.gamesInEachCategory

import com.syvalix.timepass.api.models.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GamesInEachCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GamesInEachCategoryResponse>() {
    /**
     * Index order matters: 0 count, 1 current_page, 2 next, 3 results, 4 total_page, matching the
     * when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "current_page", "next", "results", "total_page")

    /**
     * The same Int adapter reads count, current_page and total_page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "count")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "next")
    /**
     * Parsing of the nested results value is left entirely to whatever adapter Moshi supplies for
     * Result.
     */
    private val resultAdapter: JsonAdapter<Result> = moshi.adapter(Result::class.java,
        emptySet(), "results")

    override fun fromJson(reader: JsonReader): GamesInEachCategoryResponse {
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: Result? = null
        var totalPage: Int? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when(reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }
                1 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "current_page", reader)
                }
                2 -> {
                    next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
                }
                3 -> {
                    // A "results": null entry throws here instead of building a response without
                    // results.
                    results = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                }
                4 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage", "total_page", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked in declaration order, so if both "count" and "next" are missing
        // the error names "count".
        return GamesInEachCategoryResponse(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
            next = next ?: throw Util.missingProperty("next", "next", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
            totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader)
        )
    }

    /**
     * A null response is not written as JSON null; it throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GamesInEachCategoryResponse?) {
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
        resultAdapter.toJson(writer, value.results)
        writer.name("total_page")
        intAdapter.toJson(writer, value.totalPage)
        writer.endObject()
    }

    /**
     * 49 = 21 for "GeneratedJsonAdapter(" + 27 for "GamesInEachCategoryResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GamesInEachCategoryResponse").append(')')
    }
}
