/*
 * Converts the JSON object of a failed challenge creation to and from
 * CreateChallengeFailureResponse, reading only its "data" key. The nested value goes to the
 * ErrorData adapter obtained from Moshi. fromJson throws if that key is null or never appears, and
 * toJson writes the single key back.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [CreateChallengeFailureResponse].
 */
class CreateChallengeFailureResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateChallengeFailureResponse>() {
    /**
     * selectName returns index 0 for "data", which is the matching branch in fromJson; a key added
     * here needs its own branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<ErrorData> = moshi.adapter(
        ErrorData::class.java,
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): CreateChallengeFailureResponse? {
        reader.beginObject()
        var data_: ErrorData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws at once, while a key that never appears is caught only after
                // the loop; a repeated "data" key overwrites the earlier value.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data",
                    reader
                )
            }
        }
        reader.endObject()
        return CreateChallengeFailureResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateChallengeFailureResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreateChallengeFailureResponse"})"
    }
}
