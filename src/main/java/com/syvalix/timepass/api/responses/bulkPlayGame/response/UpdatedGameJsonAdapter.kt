/*
 * Converts UpdatedGame to and from JSON, treating both "game_id" and "updated_at" as required
 * non-null strings. A single String adapter is shared for the two keys, and unknown keys are
 * skipped.
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatedGameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatedGame>() {
    private val options: JsonReader.Options = JsonReader.Options.of("game_id", "updated_at")

    /**
     * Declared with non-null String, so a JSON null read through this adapter is caught by the
     * unexpectedNull checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "gameId"
    )

    public override fun toString(): String = "GeneratedJsonAdapter(UpdatedGame)"

    public override fun fromJson(reader: JsonReader): UpdatedGame {
        var gameId: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each key has two failure modes. An explicit JSON null fails here, while a key
                // that never appears fails in the constructor call below. Both errors name the
                // Kotlin property and the JSON key.
                0 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameId", "game_id", reader
                )
                1 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedAt", "updated_at", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdatedGame(
            gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    /**
     * Keys are written in the fixed order game_id then updated_at, whatever order they were read
     * in.
     */
    public override fun toJson(writer: JsonWriter, value_: UpdatedGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_id")
        stringAdapter.toJson(writer, value_.gameId)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
