/*
 * Reads and writes GameUnsaveRequest as a one-key JSON object. fromJson scans the keys, keeps the
 * string under "game", skips any other key, and fails if "game" is null or absent. toJson refuses
 * a null request and writes {"game": value}.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameUnsave.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GameUnsaveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GameUnsaveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("game")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "game")

    override fun fromJson(reader: JsonReader): GameUnsaveRequest {
        var game: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            // Index 0 is "game", the only entry in the name table. A repeated "game" key keeps the
            // last value.
            when(reader.selectName(options)) {
                0 -> {
                    game = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game", reader)
                }
                -1 -> {
                    // Both the unknown name and its whole value must be consumed, or the reader
                    // would stay out of step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "game" key, such as {}, reaches here with game still null and throws.
        return GameUnsaveRequest(game = game ?: throw Util.missingProperty("game", "game", reader))
    }

    override fun toJson(writer: JsonWriter, value: GameUnsaveRequest?) {
        // A null request fails here; wrap the adapter in nullSafe() to write JSON null instead.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("game")
        stringAdapter.toJson(writer, value.game)
        writer.endObject()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "GameUnsaveRequest" + 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("GameUnsaveRequest")
        append(')')
    }
}
