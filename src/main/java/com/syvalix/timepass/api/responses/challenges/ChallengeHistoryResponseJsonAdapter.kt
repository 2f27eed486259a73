/*
 * Converts the paged challenge-history JSON object to a ChallengeHistoryResponse and back.
 * fromJson reads the object's keys in one pass, matching each against options and decoding its
 * value into a local through one of three adapters taken from the shared Moshi instance. It builds
 * the response only after endObject, when all five fields are known. toJson writes the same five
 * keys in a fixed order. The single Int adapter serves count, current_page and total_page alike.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChallengeHistoryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChallengeHistoryResponse>() {
    /**
     * The position of each key here is the index that selectName returns, and the when branches in
     * fromJson match on those numbers, so adding or reordering a key means renumbering the
     * branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "next", "results", "total_page")
    val countAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "count")
    val nextAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "next")
    val resultsAdapter = moshi.adapter<List<ChallengeResult>>(Types.newParameterizedType(List::class.java, ChallengeResult::class.java), emptySet(), "results")

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeHistoryResponse)"

    /**
     * A key that appears twice keeps its last value, because each match overwrites the local. A
     * key present with JSON null throws unexpectedNull at once, while an absent key throws
     * missingProperty only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): ChallengeHistoryResponse {var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: List<ChallengeResult>? = null
        var totalPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, however deeply nested, are consumed and
                    // dropped, so extra fields in the body do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> currentPage = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "current_page", reader)
                2 -> next = nextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next", reader)
                3 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                4 -> totalPage = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage", "total_page", reader)
            }
        }
        reader.endObject()

        // Each elvis catches a field that never appeared; for example, a body without total_page
        // fails here with a message naming both totalPage and total_page.
        return ChallengeHistoryResponse(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
            next = next ?: throw Util.missingProperty("next", "next", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
            totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChallengeHistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("count")
            countAdapter.toJson(writer, value.count)
            writer.name("current_page")
            countAdapter.toJson(writer, value.currentPage)
            writer.name("next")
            nextAdapter.toJson(writer, value.next)
            writer.name("results")
            resultsAdapter.toJson(writer, value.results)
            writer.name("total_page")
            countAdapter.toJson(writer, value.totalPage)
            writer.endObject()
        }
    }
}
