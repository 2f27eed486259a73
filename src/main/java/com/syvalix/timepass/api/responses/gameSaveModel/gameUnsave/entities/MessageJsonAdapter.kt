/*
 * Converts Message to and from JSON by hand, in the shape Moshi's generated adapters use. Reading
 * walks the object once, matches each key against a fixed name table, and keeps the last value
 * seen for each key. Every field is checked twice: a JSON null fails as soon as it is read, and a
 * missing key fails after the object is closed. Writing emits the three keys in table order from
 * the same shared String adapter.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameUnsave.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
    /**
     * The order of these names sets the indexes 0, 1 and 2 that fromJson matches on, so the two
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "token_class", "token_type")

    /**
     * One String adapter serves all three fields, because each is a plain non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): Message {
        var message: String? = null
        var tokenClass: String? = null
        var tokenType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in the table; that key and its value are skipped
            // so extra server fields do not break parsing. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)

                1 -> tokenClass = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenClass", "token_class", reader)

                2 -> tokenType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenType", "token_type", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject, so a key that never appeared is reported as missing, not as
        // null.
        return Message(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            tokenClass = tokenClass ?: throw Util.missingProperty("tokenClass", "token_class",
                reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null; callers needing that must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("token_class")
        stringAdapter.toJson(writer, value.tokenClass)

        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(" (21) plus "Message" (7) plus ")"
     * (1).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }
}
