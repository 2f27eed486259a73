/*
 * Serializes CreateChallengeBody with Moshi and parses it back. fromJson matches each key against
 * the options table and reads its value with the shared String or Int adapter into a nullable
 * local. It builds the body only after the object closes, and throws if any of the three keys is
 * absent or null. toJson writes to_user, game and entry_fee in that order.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateChallengeBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateChallengeBody>() {
    /**
     * Index order here must match the case numbers in fromJson; the gameId property uses the key
     * "game".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "to_user",
            "game",
            "entry_fee",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(), "toUser",
        )

    /**
     * Primitive int adapter, so a null entry_fee fails to parse.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(), "entryFee",
        )

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CreateChallengeBody {
        var toUser: String? = null
        var gameId: String? = null
        var entryFee: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    toUser =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "toUser",
                            "to_user",
                            reader
                        )

                // The JSON key is "game", so a body carrying "game_id" has that key skipped as
                // unknown and then fails as missing gameId.
                1 ->
                    gameId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "gameId",
                            "game",
                            reader
                        )

                2 ->
                    entryFee =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "entryFee",
                            "entry_fee",
                            reader
                        )
            }
        }
        reader.endObject()
        // Throws missingProperty for the first absent key in this order; for example,
        // {"to_user":"u"} fails on gameId/game.
        return CreateChallengeBody(
            toUser = toUser ?: throw missingProperty("toUser", "to_user", reader),
            gameId = gameId ?: throw missingProperty("gameId", "game", reader),
            entryFee = entryFee ?: throw missingProperty("entryFee", "entry_fee", reader),
        )
    }

    /**
     * A null body is rejected; use nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value: CreateChallengeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("to_user")
        stringAdapter.toJson(writer, value.toUser)
        writer.name("game")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("entry_fee")
        intAdapter.toJson(writer, value.entryFee)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateChallengeBody)"
}
