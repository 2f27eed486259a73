/*
 * Converts PreviouslyUsedResourceResponse to and from JSON with Moshi. Every field is required and
 * has no default, so fromJson needs no bitmask or reflective constructor. It collects values into
 * nullable locals while reading keys in any order, then calls the constructor and throws if any
 * key never appeared. toJson writes the five keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "LocalVariableName",
    "RedundantVisibilityModifier", "PropertyName", "RedundantModalityModifier", "RedundantUnitReturnType",
    "SpellCheckingInspection", "LocalVariableName")
class PreviouslyUsedResourceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreviouslyUsedResourceResponse>() {
    /**
     * The position of each name selects its when branch in fromJson, so the two lists must stay in
     * the same order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("next", "data", "count", "total_page", "current_page")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "next")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "results")

    /**
     * Shared by count, total_page and current_page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "count")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PreviouslyUsedResourceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PreviouslyUsedResourceResponse {
        // Null here means the key has not been read yet, since the finished object cannot hold
        // null in any field.
        var next: Boolean? = null
        var results: List<String>? = null
        var count: Int? = null
        var totalPage: Int? = null
        var currentPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    next = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("next", "next", reader)
                }
                1 -> {
                    // A data value that decodes to null fails at once with unexpectedNull; an
                    // empty array is accepted.
                    results = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("results", "data", reader)
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                }
                3 -> {
                    totalPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalPage", "total_page", reader)
                }
                4 -> {
                    currentPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currentPage", "current_page", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys are passed over together with their whole value, nested or
                    // not, so extra fields do not break decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object ends in missingProperty, naming both the Kotlin property
        // and the JSON key; if a key is repeated, the last value read is kept.
        return PreviouslyUsedResourceResponse(
            next = next ?: throw Util.missingProperty("next", "next", reader),
            results = results ?: throw Util.missingProperty("results", "data", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader)
        )
    }

    /**
     * A null response is rejected; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: PreviouslyUsedResourceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        booleanAdapter.toJson(writer, value.next)
        // results is written back under the key data, mirroring the read side.
        writer.name("data")
        listOfStringAdapter.toJson(writer, value.results)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("total_page")
        intAdapter.toJson(writer, value.totalPage)
        writer.name("current_page")
        intAdapter.toJson(writer, value.currentPage)
        writer.endObject()
    }
}
