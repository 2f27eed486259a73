/*
 * Reads and writes ContinuePlayingResponse as a JSON object with the keys count, current_page,
 * next, results and total_page. fromJson walks the object's keys once. It matches each key against
 * a fixed options table and hands the value to an adapter taken from the Moshi instance at
 * construction; the three integer fields share one adapter. Values collect in nullable locals, and
 * the object is built only after the whole JSON object is read, so the keys may arrive in any
 * order. toJson writes the same five keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.continuePlaying.response

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContinuePlayingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinuePlayingResponse>() {

    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count",
            "current_page",
            "next",
            "results",
            "total_page")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "next")

    private val resultsAdapter: JsonAdapter<List<Game>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Game::class.java), emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(ContinuePlayingResponse)"

    override fun fromJson(reader: JsonReader): ContinuePlayingResponse {
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: List<Game>? = null
        var totalPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and an explicit JSON null for a known
            // key throws rather than leaving the field unset.
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)

                1 -> currentPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currentPage", "current_page", reader)

                2 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next",
                        "next", reader)

                3 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "results", reader)

                4 -> totalPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalPage", "total_page", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the five keys is absent from the object, construction throws an error naming
        // both the Kotlin property and the JSON key.
        return ContinuePlayingResponse(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
                        reader),
                next = next ?: throw Util.missingProperty("next", "next", reader),
                results = results ?: throw Util.missingProperty("results", "results", reader),
                totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContinuePlayingResponse?) {
        // A null value is rejected here, so writing an absent response needs a nullSafe wrapper
        // around this adapter.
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
        resultsAdapter.toJson(writer, value.results)
        writer.name("total_page")
        intAdapter.toJson(writer, value.totalPage)
        writer.endObject()
    }
}
