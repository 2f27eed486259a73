/*
 * Serializes GameByUUIDsRequest as a JSON object that holds one array under game_uuids, and reads
 * it back through the same list-of-strings adapter obtained from Moshi.
 */
package com.syvalix.timepass.api.responses.bulkGameByUUIDs.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameByUUIDsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameByUUIDsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("game_uuids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "gameIds")

    override fun fromJson(reader: JsonReader): GameByUUIDsRequest {
        var gameIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list, so only a JSON null or a
                // missing key fails.
                0 -> gameIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameIds", "game_uuids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The key is checked only after endObject, so the input {} is read in full before it fails
        // as missing.
        return GameByUUIDsRequest(
            gameIds = gameIds ?: throw Util.missingProperty("gameIds", "game_uuids", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GameByUUIDsRequest?) {
        // Null is rejected because this adapter does not handle null itself, so callers that need
        // to write null must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_uuids")
        listOfStringAdapter.toJson(writer, value.gameIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameByUUIDsRequest)"
}
