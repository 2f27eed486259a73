/*
 * Reads and writes BulkFavoriteResponse as a JSON object with the keys message, success and
 * updated_game_uuids, using Moshi's streaming reader and writer. The delegate adapter for each
 * field type is fetched from Moshi once, when the adapter is constructed. Reading accepts the keys
 * in any order, collects them into nullable locals, and builds the object only after the closing
 * brace, so a missing or null field throws instead of producing a partial object.
 */
package com.syvalix.timepass.api.responses.bulkFavorite.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BulkFavoriteResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BulkFavoriteResponse>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that the when in fromJson matches, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "success", "updated_game_uuids")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")
    /**
     * Each element object is parsed by whatever adapter Moshi returns for UpdateFavorite, and an
     * empty JSON array gives an empty list.
     */
    private val listOfUpdateFavoriteAdapter: JsonAdapter<List<UpdateFavorite>> = moshi.adapter(Types.newParameterizedType(List::class.java, UpdateFavorite::class.java), emptySet(), "updatedGameUuids")

    override fun fromJson(reader: JsonReader): BulkFavoriteResponse {
        var message: String? = null
        var success: Boolean? = null
        var updatedGameUuids: List<UpdateFavorite>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key such as "extra" gets -1 and is skipped along with its value, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                2 -> updatedGameUuids = listOfUpdateFavoriteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedGameUuids", "updated_game_uuids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after the whole object has been consumed, because an
        // explicit JSON null has already failed inside the loop.
        return BulkFavoriteResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            updatedGameUuids = updatedGameUuids ?: throw Util.missingProperty("updatedGameUuids", "updated_game_uuids", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BulkFavoriteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("updated_game_uuids")
        listOfUpdateFavoriteAdapter.toJson(writer, value.updatedGameUuids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BulkFavoriteResponse)"
}
