/*
 * Parses and writes FeedbackResponseDataClass with Moshi's streaming reader and writer. fromJson
 * stores message and success in nullable locals as their keys appear, skips any other key, and
 * builds the result only if both were seen with non-null values. toJson always writes message
 * first and then success.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackResponseDataClassJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackResponseDataClass>() {

    /**
     * Index 0 is message and index 1 is success in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): FeedbackResponseDataClass {
        var message: String? = null
        var success: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader) }
                // A null success throws instead of defaulting to false.
                1 -> { success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader) }
                -1 -> {
                    // Unknown keys, such as extra metadata, are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {"message":"sent"} alone throws here because success is missing.
        return FeedbackResponseDataClass(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    /**
     * A null value throws; nullSafe is needed for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: FeedbackResponseDataClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackResponseDataClass)"
}
