/*
 * Reads and writes GetChallengeResponse, whose JSON form is an object with a "data" key holding a
 * Challenge. That value is handled by Moshi's Challenge adapter. fromJson skips unknown keys,
 * keeps the last "data" value and throws if it is null or absent. toJson rejects a null response
 * and writes only "data".
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [GetChallengeResponse].
 */
class GetChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetChallengeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val challengeAdapter: JsonAdapter<Challenge> = moshi.adapter(
            Challenge::class.java,
            emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): GetChallengeResponse? {
        reader.beginObject()
        var data_: Challenge? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null from the Challenge adapter, as for "data": null, throws here and names
                // both the property data_ and the JSON key data.
                0 -> data_ = challengeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data",
                        reader
                )
            }
        }
        reader.endObject()
        // This runs only after endObject, so an object with no "data" key is fully consumed before
        // the missing-property error is thrown.
        return GetChallengeResponse(
                data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetChallengeResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        challengeAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"GetChallengeResponse"})"
    }

}
