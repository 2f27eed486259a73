/*
 * Reads and writes MaxAndRecentlyPlayed from a JSON object whose game, last_played_at and
 * play_count keys are all required and non-null. fromJson collects the values in any order and
 * skips unknown keys. It throws a JsonDataException for an explicit null during the loop, and for
 * a key that never appeared once the object is closed. toJson writes the three keys in a fixed
 * order and fails on a null value.
 */
package com.syvalix.timepass.api.responses.mostLastPlayed.response

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MaxAndRecentlyPlayedJsonAdapter(moshi: Moshi): JsonAdapter<MaxAndRecentlyPlayed>() {
    private val options: Options = Options.of("game", "last_played_at", "play_count")
    private val gameAdapter: JsonAdapter<Game> = moshi.adapter(Game::class.java, emptySet(), "game")
    /**
     * Serves both lastPlayedAt and playCount. play_count is read as a JSON string, so a bare
     * number there is handled by the String adapter's own rules.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastPlayedAt")
    override fun fromJson(reader: JsonReader): MaxAndRecentlyPlayed {

        var game: Game? = null
        var lastPlayedAt: String? = null
        var playCount: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects null as soon as it is read. If a key repeats, the last value
                // wins.
                0 -> game = gameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game", reader)
                1 -> lastPlayedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPlayedAt", "last_played_at", reader)
                2 -> playCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playCount", "play_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Runs after endObject, so a missing key is reported only once the whole object has been
        // consumed.
        return MaxAndRecentlyPlayed(
            game = game ?: throw Util.missingProperty("game", "game", reader),
            lastPlayedAt = lastPlayedAt ?: throw Util.missingProperty("lastPlayedAt", "last_played_at", reader),
            playCount = playCount ?: throw Util.missingProperty("playCount", "play_count", reader)
        )
    }

    /**
     * Throws on a null value, so wrap this adapter with nullSafe where an optional value must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value: MaxAndRecentlyPlayed?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("game")
        gameAdapter.toJson(writer, value.game)
        writer.name("last_played_at")
        stringAdapter.toJson(writer, value.lastPlayedAt)
        writer.name("play_count")
        stringAdapter.toJson(writer, value.playCount)
        writer.endObject()

    }
    override fun toString(): String = "GeneratedJsonAdapter(MaxAndRecentlyPlayed)"
}
