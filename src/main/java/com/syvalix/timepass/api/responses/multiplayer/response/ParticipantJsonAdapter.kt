/*
 * Maps Participant to and from a five-key JSON object. One nullable String adapter is reused for
 * avatar, name and playerId, and one nullable Boolean adapter for is_host and is_rejoining.
 * fromJson collects values in locals while walking the keys, then builds the object after
 * endObject consumes the closing brace. toJson writes the five keys back in the same order.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParticipantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Participant>() {

    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on it;
     * inserting a key here shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "avatar",
        "is_host",
        "is_rejoining",
        "name",
        "playerId",
    )

    /**
     * This adapter is shared by three string fields; the "avatar" argument only tags the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "avatar",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isHost",
    )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(Participant)")
    }

    override fun fromJson(reader: JsonReader): Participant {
        var avatar: String? = null
        var isHost: Boolean? = null
        var isRejoining: Boolean? = null
        var name: String? = null
        var playerId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatar = stringAdapter.fromJson(reader)
                1 -> isHost = nullableBooleanAdapter.fromJson(reader)
                // For example, {"name":"P1","is_host":true} gives name P1 and isHost true, and the
                // other three fields stay null.
                2 -> isRejoining = nullableBooleanAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> playerId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are dropped together with their values, whatever their
                    // type.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Participant(
            avatar = avatar,
            isHost = isHost,
            isRejoining = isRejoining,
            name = name,
            playerId = playerId,
        )
    }

    override fun toJson(writer: JsonWriter, value: Participant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)

        writer.name("is_host")
        nullableBooleanAdapter.toJson(writer, value.isHost)

        writer.name("is_rejoining")
        nullableBooleanAdapter.toJson(writer, value.isRejoining)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        // The key is written as playerId, exactly as options reads it, so output parses back to
        // the same object.
        writer.name("playerId")
        stringAdapter.toJson(writer, value.playerId)

        writer.endObject()
    }
}
