/*
 * Maps a JSON object holding "stranger_social_id" to StrangerData and back, using a String adapter
 * that Moshi supplies at construction. fromJson scans every key, keeps the matching one and skips
 * the rest. It builds the object only once the closing brace is read.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StrangerDataJsonAdapter(moshi: Moshi) : JsonAdapter<StrangerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stranger_social_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "strangerSocialId")

    override fun fromJson(reader: JsonReader): StrangerData {
        var strangerSocialId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                // A JSON null value throws here. If the key is repeated, the last value wins.
                if (index == 0) strangerSocialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strangerSocialId", "stranger_social_id", reader)
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        // If the key never appeared, construction fails with the missing-property exception, which
        // names both the Kotlin name and the JSON name.
        return StrangerData(strangerSocialId ?: throw Util.missingProperty("strangerSocialId", "stranger_social_id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StrangerData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("stranger_social_id")
        stringAdapter.toJson(writer, value_.strangerSocialId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StrangerData)"
    }
}
