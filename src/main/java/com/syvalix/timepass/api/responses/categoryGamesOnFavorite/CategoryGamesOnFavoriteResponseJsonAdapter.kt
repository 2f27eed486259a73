/*
 * Converts CategoryGamesOnFavoriteResponse to and from JSON with Moshi's streaming reader and
 * writer. The constructor looks up one adapter per value type from the Moshi instance once, and
 * both directions reuse them. The Int adapter serves count, current_page and total_page alike.
 * Reading matches each key against a prebuilt options table and collects the values into nullable
 * locals. It builds the object only after the closing brace, so every field must have appeared.
 * Writing emits all five keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.categoryGamesOnFavorite

import com.syvalix.timepass.api.models.Result
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryGamesOnFavoriteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryGamesOnFavoriteResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson: count is 0,
     * current_page 1, next 2, results 3 and total_page 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count",
        "current_page", "next", "results", "total_page")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "count")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "next")

    private val resultsAdapter: JsonAdapter<List<Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
            "results")

    override fun fromJson(reader: JsonReader): CategoryGamesOnFavoriteResponse {
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: List<Result>? = null
        var totalPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any key throws through unexpectedNull, and a key repeated
            // in the object overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)

                1 -> currentPage = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currentPage", "current_page", reader)

                2 -> next = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("next", "next", reader)

                3 -> results = resultsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("results", "results", reader)

                4 -> totalPage = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalPage", "total_page", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws through
        // missingProperty, naming both the Kotlin property and the JSON key.
        return CategoryGamesOnFavoriteResponse(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
                reader),
            next = next ?: throw Util.missingProperty("next", "next", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
            totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryGamesOnFavoriteResponse?) {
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
        resultsAdapter.toJson(writer, value_.results)
        writer.name("total_page")
        intAdapter.toJson(writer, value_.totalPage)
        writer.endObject()
    }

    /**
     * Capacity 53 is exactly the length of the string built here: 21 for the prefix, 31 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CategoryGamesOnFavoriteResponse").append(')')
    }
}
