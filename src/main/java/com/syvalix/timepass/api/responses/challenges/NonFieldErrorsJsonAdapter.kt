/*
 * Converts NonFieldErrors to and from a JSON object whose only read key, "non_field_errors", holds
 * an array of strings. The array is parsed by a list adapter obtained from Moshi. fromJson skips
 * other keys, keeps the last list found and throws if that key is null or missing. toJson writes
 * the list back under the same key.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [NonFieldErrors].
 */
class NonFieldErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<NonFieldErrors?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("non_field_errors")
    /**
     * The list type is built at runtime from MutableList and String, since a class literal alone
     * cannot carry the element type.
     */
    private val stringListAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "non_field_errors"
    )

    override fun fromJson(reader: JsonReader): NonFieldErrors {
        reader.beginObject()
        var fieldErrors: List<String?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Example: {"non_field_errors":["a","b"]} stores a two-item list, while
                // {"non_field_errors":null} throws here.
                0 -> fieldErrors = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "non_field_errors", "non_field_errors",
                    reader
                )
            }
        }
        reader.endObject()
        // The list is cast to the element type the model declares before the missing-property
        // check, which throws when the key never appeared.
        return NonFieldErrors(
            non_field_errors = fieldErrors as List<String>? ?: throw Util.missingProperty(
                "non_field_errors", "non_field_errors",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: NonFieldErrors?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("non_field_errors")
        stringListAdapter.toJson(writer, value_.non_field_errors)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"NonFieldErrors"})"
    }

}
