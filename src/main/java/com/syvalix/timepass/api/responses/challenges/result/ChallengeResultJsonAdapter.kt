/*
 * Converts ChallengeResult to and from a JSON object with five required keys, handing each value
 * to an adapter that Moshi supplies at construction. fromJson accepts keys in any order and skips
 * unknown ones. It throws when a required key is null, and checks for absent keys only after the
 * object is closed. toJson always writes all five keys in declaration order.
 */
package com.syvalix.timepass.api.responses.challenges.result

import com.syvalix.timepass.api.responses.challenges.ChallengeGame
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeResult>() {
    /**
     * The index that selectName returns is the position in this list, from 0 for entry_fee to 4
     * for reward, and the branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entry_fee", "game", "player1_data", "player2_data", "reward")

    /**
     * Built from the primitive Int class, and shared by entry_fee and reward.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "entryFee")

    private val gameAdapter: JsonAdapter<ChallengeGame> = moshi.adapter(ChallengeGame::class.java, emptySet(), "game")

    /**
     * One adapter serves both player1_data and player2_data. The "player1Data" string does not
     * restrict it to the first player.
     */
    private val playerDataAdapter: JsonAdapter<PlayerData> = moshi.adapter(PlayerData::class.java, emptySet(), "player1Data")

    override fun fromJson(reader: JsonReader): ChallengeResult {
        var entryFee: Int? = null
        var game: ChallengeGame? = null
        var player1Data: PlayerData? = null
        var player2Data: PlayerData? = null
        var reward: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index == 0) entryFee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryFee", "entry_fee", reader)
                if (index == 1) game = gameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game", reader)
                if (index == 2) player1Data = playerDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("player1Data", "player1_data", reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                if (index == 3) player2Data = playerDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("player2Data", "player2_data", reader)
                if (index == 4) reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        // Each elvis throws for the first required key never seen, checked in the order entryFee,
        // game, player1Data, player2Data, reward. For example, an object lacking both game and
        // reward reports game.
        return ChallengeResult(entryFee = entryFee ?: throw Util.missingProperty("entryFee", "entry_fee", reader), game = game ?: throw Util.missingProperty("game", "game", reader), player1Data = player1Data
            ?: throw Util.missingProperty("player1Data", "player1_data", reader), player2Data = player2Data ?: throw Util.missingProperty("player2Data", "player2_data", reader), reward
            = reward ?: throw Util.missingProperty("reward", "reward", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeResult?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("entry_fee")
        intAdapter.toJson(writer, value_.entryFee)
        writer.name("game")
        gameAdapter.toJson(writer, value_.game)
        writer.name("player1_data")
        playerDataAdapter.toJson(writer, value_.player1Data)
        writer.name("player2_data")
        playerDataAdapter.toJson(writer, value_.player2Data)
        writer.name("reward")
        intAdapter.toJson(writer, value_.reward)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChallengeResult)"
    }
}
