/*
 * Converts KickPlayerFromRoomResponse to and from a JSON object with one required "message"
 * string, using a string adapter fetched from Moshi once at construction. Reading fails unless the
 * key is present with a non-null value.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KickPlayerFromRoomResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KickPlayerFromRoomResponse>() {

    private val options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(KickPlayerFromRoomResponse)")
    }

    override fun fromJson(reader: JsonReader): KickPlayerFromRoomResponse {
        var message: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is "message". A JSON null there
            // fails at once, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown keys are skipped with their whole values, so
                    // {"message":"Kicked","code":3} yields message "Kicked".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // An empty object {} reaches here with message still null and fails as a missing property.
        return KickPlayerFromRoomResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KickPlayerFromRoomResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
