/*
 * Converts ChallengeResult to and from JSON with Moshi. fromJson reads one object and matches each
 * key against a fixed options table. It sends each value to a shared String, Double or Int adapter
 * and keeps the result in a nullable local. Only after the closing brace does it check that every
 * required value arrived, and then it builds the object. toJson writes the twelve keys back in the
 * same fixed order, using the same three adapters, which are looked up once from the Moshi
 * instance given at construction.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeResult>() {
    /**
     * The index of each name here is the case number in fromJson's when, so adding, removing or
     * reordering keys must keep the two in step, or values land in the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "game_id",
            "game_thumbnail",
            "opponent_score",
            "opponent_social_id",
            "opponent_avatar",
            "opponent_name",
            "user_score",
            "user_social_id",
            "user_avatar",
            "game_name",
            "game_slug",
            "challenge_reward",
        )

    /**
     * One String adapter serves all ten text properties; the "gameId" label is only the first
     * property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "gameId"
    )

    /**
     * Looked up for the primitive double type and shared by both score fields, so it does not
     * accept a JSON null.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "opponentScore")

    /**
     * Looked up for the boxed Integer type, the only adapter here whose result may be null, which
     * matches the optional challengeReward.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "challengeReward")

    /**
     * Each value goes into a nullable local first, so a missing key can be told apart from a
     * present one. If a key repeats, the later value overwrites the earlier one:
     * {"game_id":"a","game_id":"b",...} yields gameId "b".
     */
    override fun fromJson(reader: JsonReader): ChallengeResult {
        var gameId: String? = null
        var gameThumbnail: String? = null
        var opponentScore: Double? = null
        var opponentSocialId: String? = null
        var opponentAvatar: String? = null
        var opponentName: String? = null
        var userScore: Double? = null
        var userSocialId: String? = null
        var userAvatar: String? = null
        var gameName: String? = null
        var gameSlug: String? = null
        var challengeReward: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key the table does not
            // list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in a
                    // response are ignored rather than breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required field ends parsing with an exception here, instead of
                // leaving the local null and having it reported later as missing.
                0 ->
                    gameId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "gameId",
                            "game_id",
                            reader
                        )

                1 ->
                    gameThumbnail =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "gameThumbnail",
                            "game_thumbnail",
                            reader
                        )

                2 ->
                    opponentScore =
                        doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "opponentScore",
                            "opponent_score",
                            reader
                        )

                3 ->
                    opponentSocialId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "opponentSocialId",
                            "opponent_social_id",
                            reader
                        )

                4 ->
                    opponentAvatar =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "opponentAvatar",
                            "opponent_avatar",
                            reader
                        )

                5 ->
                    opponentName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "opponentName",
                            "opponent_name",
                            reader
                        )

                6 ->
                    userScore =
                        doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "userScore",
                            "user_score",
                            reader
                        )

                7 ->
                    userSocialId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "userSocialId",
                            "user_social_id",
                            reader
                        )

                8 ->
                    userAvatar =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "userAvatar",
                            "user_avatar",
                            reader
                        )

                9 ->
                    gameName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "gameName",
                            "game_name",
                            reader
                        )

                10 ->
                    gameSlug =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "gameSlug",
                            "game_slug",
                            reader
                        )

                // The reward is stored as read, null included, and nothing checks it later; an
                // absent or null challenge_reward gives challengeReward null.
                11 ->
                    challengeReward =
                        integerAdapter.fromJson(reader)
            }
        }
        // Required-field checks run only after the whole object has been consumed, and they report
        // the first absent property in constructor argument order.
        reader.endObject()
        // Each missing required key throws missingProperty naming both the Kotlin property and the
        // JSON key; for example, a missing user_score reports userScore/user_score.
        return ChallengeResult(
            gameId = gameId ?: throw missingProperty("gameId", "game_id", reader),
            gameThumbnail =
                gameThumbnail ?: throw missingProperty(
                    "gameThumbnail",
                    "game_thumbnail",
                    reader
                ),
            opponentScore =
                opponentScore ?: throw missingProperty(
                    "opponentScore",
                    "opponent_score",
                    reader
                ),
            opponentSocialId =
                opponentSocialId ?: throw missingProperty(
                    "opponentSocialId",
                    "opponent_social_id",
                    reader
                ),
            opponentAvatar =
                opponentAvatar ?: throw missingProperty(
                    "opponentAvatar",
                    "opponent_avatar",
                    reader
                ),
            opponentName =
                opponentName ?: throw missingProperty("opponentName", "opponent_name", reader),
            userScore = userScore ?: throw missingProperty("userScore", "user_score", reader),
            userSocialId =
                userSocialId ?: throw missingProperty(
                    "userSocialId",
                    "user_social_id",
                    reader
                ),
            userAvatar =
                userAvatar ?: throw missingProperty("userAvatar", "user_avatar", reader),
            gameName = gameName ?: throw missingProperty("gameName", "game_name", reader),
            gameSlug = gameSlug ?: throw missingProperty("gameSlug", "game_slug", reader),
            challengeReward = challengeReward,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChallengeResult?) {
        // A null ChallengeResult is rejected; callers that need to write null must use the
        // nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each name followed at once by its value
        // through the matching shared adapter.
        writer.beginObject()
        writer.name("game_id")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("game_thumbnail")
        stringAdapter.toJson(writer, value.gameThumbnail)
        writer.name("opponent_score")
        doubleAdapter.toJson(writer, value.opponentScore)
        writer.name("opponent_social_id")
        stringAdapter.toJson(writer, value.opponentSocialId)
        writer.name("opponent_avatar")
        stringAdapter.toJson(writer, value.opponentAvatar)
        writer.name("opponent_name")
        stringAdapter.toJson(writer, value.opponentName)
        writer.name("user_score")
        doubleAdapter.toJson(writer, value.userScore)
        writer.name("user_social_id")
        stringAdapter.toJson(writer, value.userSocialId)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("game_name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("game_slug")
        stringAdapter.toJson(writer, value.gameSlug)
        writer.name("challenge_reward")
        // When challengeReward is null, the boxed Integer adapter writes a JSON null, which the
        // writer may drop along with its name if it is not set to serialize nulls.
        integerAdapter.toJson(writer, value.challengeReward)
        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChallengeResult)"
}
