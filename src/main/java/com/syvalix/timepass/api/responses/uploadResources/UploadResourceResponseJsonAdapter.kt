/*
 * Reads and writes UploadResourceResponse as a JSON object with Moshi's streaming API. fromJson
 * collects message, success and url into nullable locals in whatever order they arrive, then
 * constructs the response. It throws if any of them is absent or explicitly null. toJson emits the
 * keys as message, success, url. The Boolean adapter handles only success, and the String adapter
 * handles the other two fields.
 */
package com.syvalix.timepass.api.responses.uploadResources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadResourceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadResourceResponse>() {

    /**
     * Branch indexes 0, 1 and 2 in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "success", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): UploadResourceResponse {
        var message: String? = null
        var success: Boolean? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader) }
                // A JSON null for "success" is rejected rather than read as false, so the flag is
                // always stated by the server.
                1 -> { success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader) }
                2 -> { url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader) }
                -1 -> {
                    // Unrecognised keys are skipped together with their values, whatever the
                    // nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A body such as {"message":"ok","success":true} with no url throws here, after the object
        // is consumed.
        return UploadResourceResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * A null argument throws; writing null needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UploadResourceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadResourceResponse)"
}
