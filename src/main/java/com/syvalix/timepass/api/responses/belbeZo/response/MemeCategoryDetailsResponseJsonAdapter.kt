/*
 * Converts MemeCategoryDetailsResponse to and from a JSON object with the keys count,
 * current_page, next, results and total_page. Three delegate adapters are fetched from the Moshi
 * instance when this adapter is constructed. One int adapter is shared by the three integer
 * fields, and the others handle the boolean and the list of Meme. fromJson matches keys by index
 * against options, skips unknown keys, and fails on explicit nulls or absent keys, while toJson
 * writes all five keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.internal.Util
import com.syvalix.timepass.api.responses.belbeZo.Meme
import java.io.IOException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class MemeCategoryDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MemeCategoryDetailsResponse>() {
    /**
     * selectName returns indices in this order: 0 count, 1 current_page, 2 next, 3 results, 4
     * total_page. Reordering this list would misroute the when branches in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("count", "current_page", "next", "results", "total_page")

    /**
     * This one adapter serves count, current_page and total_page; the "count" argument only names
     * it in the moshi.adapter request.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "count"
    )

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "next"
    )

    /**
     * The parameterized type keeps Meme as the element type, which List::class.java alone would
     * not carry.
     */
    val listOfMemeAdapter: JsonAdapter<List<Meme>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Meme::class.java
        ), emptySet(), "results"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MemeCategoryDetailsResponse)"
    }

    @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): MemeCategoryDetailsResponse {
            // A local that is still null after the loop means its key never appeared in the
            // object.
            var count: Int? = null
            var currentPage: Int? = null
            var next: Boolean? = null
            var results: List<Meme>? = null
            var totalPage: Int? = null
            reader.beginObject()
            // If a key repeats, the later value overwrites the earlier one.
            while (reader.hasNext()) {
                // Any key not listed in options yields -1.
                when (reader.selectName(options)) {
                    0 -> {
                        count = intAdapter.fromJson(reader)
                        // A key present with JSON null fails here through unexpectedNull, which is
                        // a different error from the missingProperty thrown when the key is
                        // absent.
                        if (count == null) {
                            throw Util.unexpectedNull("count", "count", reader)
                        }
                    }
                    1 -> {
                        currentPage = intAdapter.fromJson(reader)
                        if (currentPage == null) {
                            throw Util.unexpectedNull(
                                "currentPage", "current_page",
                                reader
                            )
                        }
                    }
                    2 -> {
                        next = booleanAdapter.fromJson(reader)
                        if (next == null) {
                            throw Util.unexpectedNull("next", "next", reader)
                        }
                    }
                    3 -> {
                        results = listOfMemeAdapter.fromJson(reader)
                        if (results == null) {
                            throw Util.unexpectedNull("results", "results", reader)
                        }
                    }
                    4 -> {
                        totalPage = intAdapter.fromJson(reader)
                        if (totalPage == null) {
                            throw Util.unexpectedNull(
                                "totalPage", "total_page",
                                reader
                            )
                        }
                    }
                    -1 -> {
                        // Both the name and its whole value are skipped, so extra fields in the
                        // input do not stop parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // For example, {"count":3,"next":false,"results":[],"total_page":1} lacks
            // current_page, so building the response throws missingProperty for currentPage.
            return MemeCategoryDetailsResponse(
                count
                ?: throw Util.missingProperty("count", "count", reader),
                currentPage
                ?: throw Util.missingProperty("currentPage", "current_page", reader),
                next ?: throw Util.missingProperty("next", "next", reader),
                results ?: throw Util.missingProperty("results", "results", reader),
                totalPage
                ?: throw Util.missingProperty("totalPage", "total_page", reader)
            )
        }

    @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: MemeCategoryDetailsResponse?) {
            // A null value is rejected rather than written as JSON null, so callers must wrap the
            // adapter with nullSafe().
            if (value == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            }
            // Keys are written in the same order as options, and each one is always present.
            writer.beginObject()
            writer.name("count")
            intAdapter.toJson(writer, value.count)
            writer.name("current_page")
            intAdapter.toJson(writer, value.currentPage)
            writer.name("next")
            booleanAdapter.toJson(writer, value.next)
            writer.name("results")
            listOfMemeAdapter.toJson(writer, value.results)
            writer.name("total_page")
            intAdapter.toJson(writer, value.totalPage)
            writer.endObject()
        }

}
