/*
 * Reads and writes the Data room payload, mapping five snake_case keys to camelCase properties.
 * One Int adapter and one String adapter, fetched from Moshi once, serve every field of their
 * type. fromJson fills locals as keys arrive in any order and builds Data only after endObject.
 * toJson emits every key in the options order.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_count", "invite_link", "max_capacity", "room_id", "shareable_text"
    )
    /**
     * This adapter is shared by currentCount and maxCapacity, although the field name passed is
     * currentCount's alone.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentCount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inviteLink")

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var currentCount: Int? = null
        var inviteLink: String? = null
        var maxCapacity: Int? = null
        var roomId: String? = null
        var shareableText: String? = null

        while (reader.hasNext()) {
            // For example, {"room_id":"r1","extra":1,"room_id":"r2"} gives roomId r2 and skips
            // extra. Keys that never appear leave their locals null.
            when (reader.selectName(options)) {
                0 -> currentCount = integerAdapter.fromJson(reader)
                1 -> inviteLink = stringAdapter.fromJson(reader)
                2 -> maxCapacity = integerAdapter.fromJson(reader)
                3 -> roomId = stringAdapter.fromJson(reader)
                4 -> shareableText = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Data is built only after the whole object is consumed, which leaves the reader past the
        // closing brace for the enclosing adapter to continue.
        return Data(currentCount, inviteLink, maxCapacity, roomId, shareableText)
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_count")
        integerAdapter.toJson(writer, value.currentCount)
        writer.name("invite_link")
        stringAdapter.toJson(writer, value.inviteLink)
        writer.name("max_capacity")
        integerAdapter.toJson(writer, value.maxCapacity)
        writer.name("room_id")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("shareable_text")
        stringAdapter.toJson(writer, value.shareableText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)".toString()
}
