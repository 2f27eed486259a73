/*
 * Maps InviteMultiplayerResponse to and from a JSON object with message and success keys. It uses
 * a String adapter and a Boolean adapter obtained from Moshi once per instance. fromJson accepts
 * the keys in any order, while toJson always writes message first, then success.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InviteMultiplayerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InviteMultiplayerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "success")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * The boxed Boolean type is requested so the adapter's type matches the nullable Boolean?
     * property rather than primitive boolean.
     */
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): InviteMultiplayerResponse {
        reader.beginObject()
        var message: String? = null
        var success: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is message and 1 is success, following the options list. Any other key
                // is skipped together with its value.
                0 -> message = messageAdapter.fromJson(reader)
                1 -> success = successAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InviteMultiplayerResponse(message, success)
    }

    override fun toJson(writer: JsonWriter, value: InviteMultiplayerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InviteMultiplayerResponse)".toString()
}
