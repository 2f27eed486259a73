/*
 * Reads and writes ChallengesPage with Moshi. fromJson walks one object and sends each recognized
 * key to an Int, Boolean or List<Challenge> adapter, keeping the results in nullable locals. It
 * builds the page only once all five keys have been seen. Challenge items are parsed by whatever
 * adapter the Moshi instance supplies for Challenge. toJson emits the five keys in options order.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChallengesPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengesPage>() {
    /**
     * Positions in this list are the case numbers in fromJson, so keep the two in step when
     * editing keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "count",
            "current_page",
            "next",
            "results",
            "total_page",
        )

    /**
     * In Kotlin, Int::class.java is the primitive int class, so this adapter, shared by count,
     * current_page and total_page, does not accept a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java,
            emptySet(), "count",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "next",
        )

    /**
     * Built from a parameterized List<Challenge> type, so Moshi hands each element to the
     * Challenge adapter; an empty JSON array gives an empty list, which passes the required check.
     */
    private val challengeListAdapter: JsonAdapter<List<Challenge>> =
        moshi.adapter<List<Challenge>>(
            Types.newParameterizedType(
                List::class.java,
                Challenge::class.java,
            ),
            emptySet(), "results",
        )

    /**
     * Repeated keys overwrite earlier values and unknown keys are skipped:
     * {"count":3,"current_page":1,"next":true,"results":[],"total_page":2,"extra":0} parses with
     * extra ignored.
     */
    override fun fromJson(reader: JsonReader): ChallengesPage {
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var results: List<Challenge>? = null
        var totalPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips the unmatched name and then its whole value, including any nested
                    // array or object.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    count =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "count",
                            "count",
                            reader
                        )

                1 ->
                    currentPage =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "currentPage",
                            "current_page",
                            reader
                        )

                2 ->
                    next =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "next",
                            "next",
                            reader
                        )

                // A null results array is an error, not an empty page.
                3 ->
                    results =
                        challengeListAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "results",
                            "results",
                            reader
                        )

                4 ->
                    totalPage =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalPage",
                            "total_page",
                            reader
                        )
            }
        }
        reader.endObject()
        // Missing keys are checked only after the closing brace is consumed; a missing total_page,
        // for example, throws missingProperty reporting totalPage/total_page.
        return ChallengesPage(
            count = count ?: throw missingProperty("count", "count", reader),
            currentPage =
                currentPage ?: throw missingProperty(
                    "currentPage",
                    "current_page",
                    reader
                ),
            next = next ?: throw missingProperty("next", "next", reader),
            results = results ?: throw missingProperty("results", "results", reader),
            totalPage = totalPage ?: throw missingProperty("totalPage", "total_page", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChallengesPage?) {
        // Rejects a null page; wrap the adapter with nullSafe to write null.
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
        // Each Challenge in results is written by the element adapter that challengeListAdapter
        // wraps.
        challengeListAdapter.toJson(writer, value.results)
        writer.name("total_page")
        intAdapter.toJson(writer, value.totalPage)
        writer.endObject()
    }

    /**
     * Names the adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChallengesPage)"
}
