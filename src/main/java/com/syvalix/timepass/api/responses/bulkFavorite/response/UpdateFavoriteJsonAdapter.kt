/*
 * Converts UpdateFavorite to and from a JSON object keyed game_uuid and updated_at. A single
 * string adapter serves both fields. fromJson fills nullable locals while it scans the keys and
 * checks them after the object closes, and toJson writes the two keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.bulkFavorite.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateFavoriteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateFavorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("game_uuid", "updated_at")

    /**
     * This adapter is shared by both fields because each is a non-null String, so updated_at stays
     * as text and is never parsed as a date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gameId")

    override fun fromJson(reader: JsonReader): UpdateFavorite {
        var gameId: String? = null
        var lastUpdatedAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 or 1 follows the key order in options, while an unknown key returns -1 and
            // its value is discarded whole, even when it is a nested object.
            when (reader.selectName(options)) {
                0 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "game_uuid", reader)
                1 -> lastUpdatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedAt", "updated_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateFavorite(
            gameId = gameId ?: throw Util.missingProperty("gameId", "game_uuid", reader),
            lastUpdatedAt = lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "updated_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateFavorite?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_uuid")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.lastUpdatedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateFavorite)"
}
