/*
 * Parses and writes LeaveRoomResponse, handing the "data" object to a LeaveRoomData adapter from
 * Moshi and reading message and success with String and Boolean adapters. Every key is optional,
 * so {} yields an object with three null fields.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeaveRoomResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaveRoomResponse>() {

    private val options = JsonReader.Options.of(
        "data",
        "message",
        "success",
    )

    private val leaveRoomDataAdapter: JsonAdapter<LeaveRoomData?> = moshi.adapter(
        LeaveRoomData::class.java,
        emptySet(),
        "leaveRoomData",
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "success",
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(LeaveRoomResponse)")
    }

    override fun fromJson(reader: JsonReader): LeaveRoomResponse {
        var leaveRoomData: LeaveRoomData? = null
        var message: String? = null
        var success: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is data, 1 is message and 2 is success, matching the options order; a field stays
            // null when its key is absent.
            when (reader.selectName(options)) {
                0 -> leaveRoomData = leaveRoomDataAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LeaveRoomResponse(
            leaveRoomData = leaveRoomData,
            message = message,
            success = success,
        )
    }

    override fun toJson(writer: JsonWriter, value: LeaveRoomResponse?) {
        // Only a null top-level value is rejected here; wrapping the adapter with nullSafe()
        // writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the same order as options: data, then message, then success.
        writer.name("data")
        leaveRoomDataAdapter.toJson(writer, value.leaveRoomData)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)

        writer.endObject()
    }
}
