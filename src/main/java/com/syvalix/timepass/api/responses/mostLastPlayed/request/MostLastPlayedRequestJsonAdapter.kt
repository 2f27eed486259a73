/*
 * Reads and writes MostLastPlayedRequest as an object with a single required "game" string. A null
 * or missing value is rejected.
 */
package com.syvalix.timepass.api.responses.mostLastPlayed.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MostLastPlayedRequestJsonAdapter(
    moshi: Moshi
): JsonAdapter<MostLastPlayedRequest>() {
    private val options: Options = Options.of("game")
    private val gameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "game")
    /**
     * Throws on a null value, so callers must wrap this adapter with nullSafe to write an optional
     * request.
     */
    override fun toJson(writer: JsonWriter, value: MostLastPlayedRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("game")
        gameAdapter.toJson(writer, value.game)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MostLastPlayedRequest)"
    /**
     * game starts as null and stays null if the key never appears. The check after the loop
     * catches this.
     */
    override fun fromJson(reader: JsonReader): MostLastPlayedRequest {
        var game: String?  = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with a JsonDataException naming both the
                    // property and the key. A missing key fails only at construction.
                    game = gameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If "game" is repeated, the last value wins.
        return MostLastPlayedRequest(game = game ?: throw Util.missingProperty("game", "game", reader))
    }

}
