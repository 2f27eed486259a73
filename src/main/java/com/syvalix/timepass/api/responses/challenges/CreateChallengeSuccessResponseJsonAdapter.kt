/*
 * Reads and writes CreateChallengeSuccessResponse as a JSON object with "message" and "data" keys.
 * The string goes to Moshi's String adapter and the nested object goes to the Challenge adapter.
 * fromJson collects both in nullable locals while the keys arrive in any order, and it builds the
 * response only after endObject. toJson always writes message before data.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [CreateChallengeSuccessResponse].
 */
class CreateChallengeSuccessResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateChallengeSuccessResponse>() {
    /**
     * selectName returns 0 for "message" and 1 for "data", matching the when branches, so the
     * order here and the branch numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )
    private val challengeAdapter: JsonAdapter<Challenge> = moshi.adapter(
        Challenge::class.java,
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): CreateChallengeSuccessResponse? {
        reader.beginObject()
        var message: String? = null
        var data_: Challenge? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here, and a duplicate key replaces the earlier value; for
                // example, {"message":"a","message":"b"} yields "b".
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message", "message",
                    reader
                )

                1 -> data_ = challengeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data",
                    reader
                )
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when both keys are missing the error names
        // message.
        return CreateChallengeSuccessResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateChallengeSuccessResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        challengeAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreateChallengeSuccessResponse"})"
    }
}
