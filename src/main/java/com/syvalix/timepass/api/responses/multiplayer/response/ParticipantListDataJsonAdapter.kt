/*
 * Converts ParticipantListData to and from JSON, reading the participants array through a
 * List<Participant> adapter, so each element goes through Moshi's Participant adapter. The start
 * flag and room id use nullable Boolean and Int adapters. Any key may be missing, and then its
 * field is null.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ParticipantListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParticipantListData>() {

    private val options = JsonReader.Options.of(
        "is_started",
        "participants",
        "room_id",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isStarted",
    )

    /**
     * Types.newParameterizedType builds the List<Participant> type at runtime. List::class.java
     * alone would lose the element type, and Moshi could not pick an adapter for the elements.
     */
    private val participantListAdapter: JsonAdapter<List<Participant>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Participant::class.java),
        emptySet(),
        "participants",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "roomId",
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(ParticipantListData)")
    }

    override fun fromJson(reader: JsonReader): ParticipantListData {
        var isStarted: Boolean? = null
        var participants: List<Participant>? = null
        var roomId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isStarted = nullableBooleanAdapter.fromJson(reader)
                // An empty array yields an empty list, while an absent key leaves participants
                // null, so callers can tell the two apart.
                1 -> participants = participantListAdapter.fromJson(reader)
                2 -> roomId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Extra keys are skipped with their values, so a nested object or array under
                    // an unknown key is passed over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ParticipantListData(
            isStarted = isStarted,
            participants = participants,
            roomId = roomId,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParticipantListData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_started")
        nullableBooleanAdapter.toJson(writer, value.isStarted)

        writer.name("participants")
        // Each element is written by the Participant adapter inside a JSON array, in list order.
        participantListAdapter.toJson(writer, value.participants)

        writer.name("room_id")
        nullableIntAdapter.toJson(writer, value.roomId)

        writer.endObject()
    }
}
