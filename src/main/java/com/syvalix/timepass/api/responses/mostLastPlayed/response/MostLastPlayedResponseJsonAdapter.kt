/*
 * Reads and writes MostLastPlayedResponse as an object with two required nested entries,
 * max_played_game and recently_played_game. It hands each entry to one shared MaxAndRecentlyPlayed
 * adapter. Unknown keys are skipped. An explicit null fails during reading, and a missing key
 * fails after the object closes.
 */
package com.syvalix.timepass.api.responses.mostLastPlayed.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MostLastPlayedResponseJsonAdapter(moshi: Moshi): JsonAdapter<MostLastPlayedResponse>() {

    private val options: Options = Options.of("max_played_game", "recently_played_game")
    /**
     * One adapter reads and writes both properties, since they share the same type.
     */
    private val maxAndRecentlyPlayedAdapter: JsonAdapter<MaxAndRecentlyPlayed> = moshi.adapter(MaxAndRecentlyPlayed::class.java, emptySet(), "maxPlayedGame")

    override fun toJson(writer: JsonWriter, value: MostLastPlayedResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("max_played_game")
        maxAndRecentlyPlayedAdapter.toJson(writer, value.maxPlayedGame)
        writer.name("recently_played_game")
        maxAndRecentlyPlayedAdapter.toJson(writer, value.recentlyPlayedGame)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MostLastPlayedResponse)"

    override fun fromJson(reader: JsonReader): MostLastPlayedResponse {

        var maxAndRecentlyPlayed: MaxAndRecentlyPlayed? = null
        var recentlyPlayedGame: MaxAndRecentlyPlayed? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // The nested adapter can throw its own missing or null errors for fields inside
                // the entry, before this null check runs.
                0 -> maxAndRecentlyPlayed = maxAndRecentlyPlayedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPlayedGame", "max_played_game", reader)
                1 -> recentlyPlayedGame = maxAndRecentlyPlayedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentlyPlayedGame", "recently_played_game", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional: the first must be the max-played entry and the second the
        // recently played one.
        return MostLastPlayedResponse(
            maxAndRecentlyPlayed ?: throw Util.missingProperty("maxPlayedGame", "max_played_game", reader),
            recentlyPlayedGame ?: throw Util.missingProperty("recentlyPlayedGame", "recently_played_game", reader)
        )
    }

}
