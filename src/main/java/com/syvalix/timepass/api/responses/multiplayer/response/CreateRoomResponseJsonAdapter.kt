/*
 * Converts CreateRoomResponse to and from a JSON object with data, message and success keys. Each
 * key gets its own adapter, looked up from Moshi once at construction. The data object is handed
 * to Moshi's adapter for Data, which parses the room fields. fromJson gathers values in locals and
 * builds the response after endObject. toJson writes the three keys back in a fixed order.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateRoomResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateRoomResponse>() {
    /**
     * The indices that selectName returns follow this order: 0 is data, 1 is message and 2 is
     * success. They must stay in step with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "success")
    private val roomDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "roomData")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): CreateRoomResponse {
        reader.beginObject()
        var roomData: Data? = null
        var message: String? = null
        var success: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> roomData = roomDataAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                2 -> success = successAdapter.fromJson(reader)
                -1 -> {
                    // A result of -1 means the name matched no option. Skipping both the name and
                    // its value lets unknown keys pass without error, and a repeated known key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateRoomResponse(roomData, message, success)
    }

    override fun toJson(writer: JsonWriter, value: CreateRoomResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        roomDataAdapter.toJson(writer, value.roomData)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateRoomResponse)".toString()
}
