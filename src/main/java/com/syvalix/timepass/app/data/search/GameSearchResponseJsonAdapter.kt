/*
 * Converts GameSearchResponse to and from a JSON object with snake_case keys. fromJson matches
 * each key against a fixed option table and reads values through shared int, boolean and Game-list
 * adapters into nullable locals. It builds the response only after the object closes, so all six
 * fields must be present and non-null. toJson writes the same six keys in a fixed order.
 */
package com.syvalix.timepass.app.data.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.syvalix.timepass.api.models.Game
import java.io.IOException

class GameSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameSearchResponse>() {

    /**
     * The order of these strings sets the indexes that selectName returns, so reordering them
     * requires reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "current_page", "next", "results", "total_page", "total_hits")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "next")
    private val listOfGameAdapter: JsonAdapter<List<Game>> = moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(), "results")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GameSearchResponse {
        // Each local stays null until its key is read, which lets the constructor call below tell
        // an absent key from a present one.
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: List<Game>? = null
        var totalPage: Int? = null
        var totalHits: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for any other key; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A key given an explicit JSON null fails here with unexpectedNull, while a key
                // that never appears fails after endObject with missingProperty.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "current_page", reader)
                2 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
                3 -> results = listOfGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                4 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage", "total_page", reader)
                5 -> totalHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalHits", "total_hits", reader)
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so
                    // {"count":3,"extra":[1]} sets only count and ignores extra.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GameSearchResponse(
            count ?: throw Util.missingProperty("count", "count", reader),
            currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
            next ?: throw Util.missingProperty("next", "next", reader),
            results ?: throw Util.missingProperty("results", "results", reader),
            totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader),
            totalHits ?: throw Util.missingProperty("totalHits", "total_hits", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GameSearchResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as the options table, so fromJson can read back
        // anything written here.
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("next")
        booleanAdapter.toJson(writer, value_.next)
        writer.name("results")
        listOfGameAdapter.toJson(writer, value_.results)
        writer.name("total_page")
        intAdapter.toJson(writer, value_.totalPage)
        writer.name("total_hits")
        intAdapter.toJson(writer, value_.totalHits)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GameSearchResponse").append(')') }
}
