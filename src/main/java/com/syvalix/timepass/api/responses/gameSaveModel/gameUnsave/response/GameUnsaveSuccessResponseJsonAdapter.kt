/*
 * Converts GameUnsaveSuccessResponse to and from JSON using a String adapter for "message" and a
 * Boolean adapter for "success". fromJson reads inside reader.apply, matches each key by its index
 * in the name table, and skips keys it does not know. A field set to JSON null throws while it is
 * read; a field still unset after the object closes throws as missing. toJson writes both keys in
 * table order and rejects a null response.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameUnsave.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GameUnsaveSuccessResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameUnsaveSuccessResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "success")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")
    /**
     * Boolean is needed for "success", so a JSON string such as "true" fails here instead of being
     * coerced.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "success")

    override fun fromJson(reader: JsonReader): GameUnsaveSuccessResponse {
        var message: String? = null
        var success: Boolean? = null

        // Inside apply the bare calls go to reader; reader is also passed on explicitly to the
        // field adapters.
        reader.apply {
            beginObject()
            while(hasNext()) {
                // Indexes follow the table order: 0 is "message" and 1 is "success". For
                // {"success": false, "message": "ok"} the keys may arrive in either order and both
                // are still filled.
                when(reader.selectName(options)) {
                    0 -> {
                        message = stringAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("message", "message", reader)
                    }
                    1 -> {
                        success = booleanAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("success", "success", reader)
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // Runs after endObject, so a response lacking "success" throws missingProperty here rather
        // than taking a default.
        return GameUnsaveSuccessResponse(message = message ?: throw Util.missingProperty("message", "message", reader),
            success = success ?: throw Util.missingProperty("success", "success",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: GameUnsaveSuccessResponse?) {
        // Null input throws NullPointerException; nullSafe() is the way to allow it.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    /**
     * 47 = 21 for "GeneratedJsonAdapter(" + 25 for "GameUnsaveSuccessResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("GameUnsaveSuccessResponse")
        append(')')
    }
}
