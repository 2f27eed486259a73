/*
 * Converts ProfileResponseDataClass to and from JSON. fromJson delegates the nested "data" object
 * to the UserData adapter and the message to the String adapter. It skips unknown keys and
 * requires both keys to be present and non-null. toJson writes data first and then message.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileResponseDataClassJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileResponseDataClass>() {

    /**
     * selectName returns 0 for data and 1 for message, and the branches rely on this.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message")

    private val userDataAdapter: JsonAdapter<UserData> = moshi.adapter(UserData::class.java, emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ProfileResponseDataClass {
        var `data`: UserData? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this key name the property as data_ and the JSON key as data, e.g.
                // "data": null.
                0 -> { `data` = userDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader) }
                1 -> { message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader) }
                -1 -> {
                    reader.skipName()
                    // Any other key and its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked only after endObject, so both must appear somewhere in the
        // object.
        return ProfileResponseDataClass(
            data = `data` ?: throw Util.missingProperty("data_", "data", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * Null input throws; use nullSafe for nullable writes.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileResponseDataClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        userDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileResponseDataClass)"
}
