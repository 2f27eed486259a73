/*
 * Converts JoinRoomResponse to and from JSON. It delegates the data object to Moshi's adapter for
 * JoinRoomData and handles message and success with String and Boolean adapters. Apart from the
 * nested payload type, it follows the same structure as CreateRoomResponseJsonAdapter.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JoinRoomResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JoinRoomResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "success")
    /**
     * The nested adapter is looked up once here, so its handling of the seven room keys is reused
     * for every response this instance parses.
     */
    private val joinRoomDataAdapter: JsonAdapter<JoinRoomData?> = moshi.adapter(JoinRoomData::class.java, emptySet(), "joinRoomData")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): JoinRoomResponse {
        reader.beginObject()
        var joinRoomData: JoinRoomData? = null
        var message: String? = null
        var success: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent data key leaves joinRoomData null. Callers must check it before
                // reading room fields, since nothing here ties it to success.
                0 -> joinRoomData = joinRoomDataAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                2 -> success = successAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JoinRoomResponse(joinRoomData, message, success)
    }

    override fun toJson(writer: JsonWriter, value: JoinRoomResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as data, message, success, regardless of the order they were read in.
        writer.beginObject()
        writer.name("data")
        joinRoomDataAdapter.toJson(writer, value.joinRoomData)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinRoomResponse)".toString()
}
