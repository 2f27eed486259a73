/*
 * Parses and writes JoinRoomData, the widest payload here, with seven keys served by three shared
 * adapters. The Int adapter covers current_count, max_capacity and room_id; the String adapter
 * covers invite_link and shareable_text; the Boolean adapter covers is_host and is_started.
 * fromJson collects values into locals in whatever order the keys arrive and constructs the object
 * once the closing brace is consumed. toJson writes all seven keys in the options order.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JoinRoomDataJsonAdapter(moshi: Moshi) : JsonAdapter<JoinRoomData>() {
    /**
     * These seven names are in the order the fromJson branches expect. Inserting a key in the
     * middle would shift every later index and misassign values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_count", "invite_link", "is_host", "is_started", "max_capacity", "room_id", "shareable_text"
    )
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentCount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inviteLink")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHost")

    override fun fromJson(reader: JsonReader): JoinRoomData {
        reader.beginObject()
        var currentCount: Int? = null
        var inviteLink: String? = null
        var isHost: Boolean? = null
        var isStarted: Boolean? = null
        var maxCapacity: Int? = null
        var roomId: Int? = null
        var shareableText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentCount = integerAdapter.fromJson(reader)
                1 -> inviteLink = stringAdapter.fromJson(reader)
                2 -> isHost = booleanAdapter.fromJson(reader)
                3 -> isStarted = booleanAdapter.fromJson(reader)
                4 -> maxCapacity = integerAdapter.fromJson(reader)
                // room_id goes through the Int adapter here, whereas DataJsonAdapter reads the
                // same key as a String.
                5 -> roomId = integerAdapter.fromJson(reader)
                6 -> shareableText = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, such as a newly added server field, are consumed whole, nested
                    // objects included, so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared are passed as null, which the constructor accepts
        // because every property is nullable.
        return JoinRoomData(currentCount, inviteLink, isHost, isStarted, maxCapacity, roomId, shareableText)
    }

    override fun toJson(writer: JsonWriter, value: JoinRoomData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_count")
        integerAdapter.toJson(writer, value.currentCount)
        writer.name("invite_link")
        stringAdapter.toJson(writer, value.inviteLink)
        writer.name("is_host")
        booleanAdapter.toJson(writer, value.isHost)
        writer.name("is_started")
        booleanAdapter.toJson(writer, value.isStarted)
        writer.name("max_capacity")
        integerAdapter.toJson(writer, value.maxCapacity)
        writer.name("room_id")
        integerAdapter.toJson(writer, value.roomId)
        writer.name("shareable_text")
        stringAdapter.toJson(writer, value.shareableText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinRoomData)".toString()
}
