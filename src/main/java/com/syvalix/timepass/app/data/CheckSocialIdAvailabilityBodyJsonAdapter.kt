/*
 * Maps CheckSocialIdAvailabilityBody to and from a one-key JSON object, {"social_id": "..."}.
 * fromJson takes the last social_id it sees and ignores every other key. toJson writes just that
 * key.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckSocialIdAvailabilityBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CheckSocialIdAvailabilityBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("social_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "socialId")

    override fun fromJson(reader: JsonReader): CheckSocialIdAvailabilityBody {
        var socialId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "social_id": null throws immediately, naming socialId and social_id.
                0 -> { socialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialId", "social_id", reader) }
                -1 -> {
                    // Any other key is skipped, value included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object {} reaches this point with socialId still null and throws for the
        // missing property.
        return CheckSocialIdAvailabilityBody(
            socialId = socialId ?: throw Util.missingProperty("socialId", "social_id", reader)
        )
    }

    /**
     * Null is refused; wrap the adapter with nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value_: CheckSocialIdAvailabilityBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("social_id")
        stringAdapter.toJson(writer, value_.socialId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckSocialIdAvailabilityBody)"
}
