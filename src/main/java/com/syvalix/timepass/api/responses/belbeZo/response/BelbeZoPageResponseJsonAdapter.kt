/*
 * Converts BelbeZoPageResponse to and from JSON through Moshi. Reading walks the object once,
 * matches each key to an index in options, and passes each value to a shared boolean, int or list
 * adapter. Each value is held in a nullable local, and only after endObject are the locals checked
 * and the data class built. Writing emits the five keys in a fixed order through the same
 * adapters. The three Int properties share one adapter, so the options order and the when branches
 * must stay in step.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BelbeZoPageResponse; every field is required, and unknown keys are skipped.
 */
internal class BelbeZoPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BelbeZoPageResponse>(
) {
    /**
     * The order of these keys sets the indices that selectName returns, from 0 for next to 4 for
     * current_page. Adding or reordering a key means the when branches below must be changed to
     * match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "next",
            "count",
            "total_page",
            "results",
            "current_page"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "next"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "count"
    )

    /**
     * Built from a parameterized List<DorreRa> type, so each element is parsed by whatever adapter
     * Moshi supplies for DorreRa.
     */
    private val listAdapter: JsonAdapter<List<DorreRa>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DorreRa::class.java
        ),
        emptySet(),
        "results"
    )

    override fun fromJson(
        reader: JsonReader
    ): BelbeZoPageResponse {
        // Each local starts as null to mean that its key has not been seen yet. The model's
        // properties are non-null, so a null left here after the loop means the key was absent.
        var next: Boolean? = null
        var count: Int? = null
        var totalPage: Int? = null
        var results: List<DorreRa>? = null
        var currentPage: Int? = null

        reader.beginObject()

        // A repeated key is read again and overwrites the earlier value, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // Name unknown, skip it.
                -1 -> {
                    // Both the name and its value, including any nested object or array, must be
                    // consumed so that the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    next = booleanAdapter.fromJson(
                        reader
                    )

                    // A key that is present but yields null is reported as unexpectedNull. This is
                    // kept separate from a key that is missing altogether.
                    if (next == null) {
                        throw Util.unexpectedNull(
                            "next",
                            "next",
                            reader
                        )
                    }
                }

                1 -> {
                    count = intAdapter.fromJson(
                        reader
                    )

                    if (count == null) {
                        throw Util.unexpectedNull(
                            "count",
                            "count",
                            reader
                        )
                    }
                }

                2 -> {
                    totalPage = intAdapter.fromJson(
                        reader
                    )

                    // The first argument is the Kotlin property name and the second is the JSON
                    // key. They differ here (totalPage and total_page), so the error message shows
                    // both.
                    if (totalPage == null) {
                        throw Util.unexpectedNull(
                            "totalPage",
                            "total_page",
                            reader
                        )
                    }
                }

                3 -> {
                    results = listAdapter.fromJson(
                        reader
                    )

                    if (results == null) {
                        throw Util.unexpectedNull(
                            "results",
                            "results",
                            reader
                        )
                    }
                }

                4 -> {
                    currentPage = intAdapter.fromJson(
                        reader
                    )

                    if (currentPage == null) {
                        throw Util.unexpectedNull(
                            "currentPage",
                            "current_page",
                            reader
                        )
                    }
                }
            }
        }

        // The required-field checks run only after the object is closed, so a missing key is
        // reported only after the whole object has been read.
        reader.endObject()

        // Example: {"next":true,"count":3} passes the next and count checks and then fails with
        // missingProperty at totalPage. Only the first absent key in this order is reported.
        if (next == null) {
            throw Util.missingProperty(
                "next",
                "next",
                reader
            )
        }

        if (count == null) {
            throw Util.missingProperty(
                "count",
                "count",
                reader
            )
        }

        if (totalPage == null) {
            throw Util.missingProperty(
                "totalPage",
                "total_page",
                reader
            )
        }

        if (results == null) {
            throw Util.missingProperty(
                "results",
                "results",
                reader
            )
        }

        if (currentPage == null) {
            throw Util.missingProperty(
                "currentPage",
                "current_page",
                reader
            )
        }

        // The null checks above smart-cast each local to non-null, so they can be passed straight
        // to the constructor.
        return BelbeZoPageResponse(
            next,
            count,
            totalPage,
            results,
            currentPage
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BelbeZoPageResponse?
    ) {
        // This adapter rejects a null model. Callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in a fixed order, and each name is followed by its delegate adapter
        // writing the value.
        writer.beginObject()
        writer.name("next")
        booleanAdapter.toJson(
            writer,
            value_.next
        )

        writer.name("count")
        intAdapter.toJson(
            writer,
            value_.count
        )

        writer.name("total_page")
        intAdapter.toJson(
            writer,
            value_.totalPage
        )

        writer.name("results")
        listAdapter.toJson(
            writer,
            value_.results
        )

        writer.name("current_page")
        intAdapter.toJson(
            writer,
            value_.currentPage
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BelbeZoPageResponse)"
}
