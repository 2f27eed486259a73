/*
 * Reads and writes LeaveRoomData as a JSON object with three optional integer keys, sharing one
 * nullable Int adapter from Moshi for all of them. Reading never fails for an absent or null key;
 * it leaves that field null.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeaveRoomDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaveRoomData>() {

    private val options = JsonReader.Options.of(
        "current_count",
        "max_capacity",
        "room_id",
    )

    /**
     * One adapter serves all three fields; the "currentCount" argument only labels the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "currentCount",
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(LeaveRoomData)")
    }

    override fun fromJson(reader: JsonReader): LeaveRoomData {
        var currentCount: Int? = null
        var maxCapacity: Int? = null
        var roomId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 is current_count, 1 is max_capacity and 2 is
            // room_id. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> currentCount = nullableIntAdapter.fromJson(reader)
                1 -> maxCapacity = nullableIntAdapter.fromJson(reader)
                2 -> roomId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the object
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LeaveRoomData(
            currentCount = currentCount,
            maxCapacity = maxCapacity,
            roomId = roomId,
        )
    }

    override fun toJson(writer: JsonWriter, value: LeaveRoomData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are always written. For a null field, the writer's serializeNulls
        // setting decides whether that key appears as null or is dropped.
        writer.beginObject()
        writer.name("current_count")
        nullableIntAdapter.toJson(writer, value.currentCount)

        writer.name("max_capacity")
        nullableIntAdapter.toJson(writer, value.maxCapacity)

        writer.name("room_id")
        nullableIntAdapter.toJson(writer, value.roomId)

        writer.endObject()
    }
}
