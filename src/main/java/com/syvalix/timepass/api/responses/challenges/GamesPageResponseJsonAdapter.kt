/*
 * Parses and writes a paged list of games, turning a JSON object with five keys into
 * GamesPageResponse. One Int adapter serves count, current_page and total_page, and a Boolean
 * adapter serves next. A List<Game> adapter built with Types.newParameterizedType serves results.
 * fromJson fills five nullable locals in whatever order the keys arrive and skips unknown keys,
 * then requires each of them after endObject. toJson writes them in the fixed order count,
 * current_page, next, total_page, results.
 */
package com.syvalix.timepass.api.responses.challenges

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [GamesPageResponse].
 */
class GamesPageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GamesPageResponse>() {
    /**
     * Positions here fix the selectName results: 0 is count, 1 current_page, 2 next, 3 total_page
     * and 4 results.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "current_page", "next", "total_page", "results")
    /**
     * This instance is reused for current_page and total_page as well, so the "count" name given
     * here does not limit it to that key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "count"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "next"
    )
    /**
     * newParameterizedType builds the runtime type List<Game>, since List::class.java alone
     * carries no element type.
     */
    private val gameListAdapter: JsonAdapter<List<Game>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Game::class.java
        ), emptySet(), "results"
    )

    override fun fromJson(reader: JsonReader): GamesPageResponse? {
        reader.beginObject()
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var totalPage: Int? = null
        var results: List<Game>? = null
        // Example: {"count":3,"extra":1,...} gets -1 for "extra" and skips it without touching any
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count", "count",
                    reader
                )

                1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentPage", "current_page",
                    reader
                )

                2 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "next", "next",
                    reader
                )

                3 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalPage", "total_page",
                    reader
                )

                4 -> results = gameListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "results", "results",
                    reader
                )
            }
        }
        reader.endObject()
        // The missing-property checks run in argument order, so a body lacking both next and
        // results reports next first.
        return GamesPageResponse(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            currentPage = currentPage ?: throw Util.missingProperty(
                "currentPage",
                "current_page", reader
            ),
            next = next ?: throw Util.missingProperty("next", "next", reader),
            totalPage = totalPage ?: throw Util.missingProperty(
                "totalPage",
                "total_page", reader
            ),
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GamesPageResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("next")
        booleanAdapter.toJson(writer, value_.next)
        writer.name("total_page")
        intAdapter.toJson(writer, value_.totalPage)
        writer.name("results")
        gameListAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"GamesPageResponse"})"
    }
}
