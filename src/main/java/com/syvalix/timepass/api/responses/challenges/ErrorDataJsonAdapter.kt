/*
 * Maps a JSON object with one "error" key to ErrorData and back. That value is passed to the
 * NonFieldErrors adapter that Moshi supplies. fromJson skips any other key with its value, keeps
 * the last "error" found and throws when it is null or absent. toJson refuses a null ErrorData and
 * writes the key back alone.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [ErrorData].
 */
class ErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorData?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    /**
     * The type argument is nullable, so the null check after fromJson below is what guarantees a
     * non-null error.
     */
    private val nonFieldErrorsAdapter: JsonAdapter<NonFieldErrors?> = moshi.adapter(
        NonFieldErrors::class.java,
        emptySet(), "error"
    )

    override fun fromJson(reader: JsonReader): ErrorData {
        reader.beginObject()
        var error: NonFieldErrors? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> error = nonFieldErrorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error", "error",
                    reader
                )

            }
        }
        reader.endObject()
        return ErrorData(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("error")
        nonFieldErrorsAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ErrorData"})"
    }
}
