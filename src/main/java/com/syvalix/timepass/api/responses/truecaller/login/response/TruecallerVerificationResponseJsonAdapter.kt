/*
 * Converts between JSON and TruecallerVerificationResponse using Moshi's streaming reader and
 * writer. fromJson reads keys in any order into nullable locals, skips keys it does not know, and
 * builds the object only after the closing brace. toJson writes the four keys in a fixed order:
 * access, data, message, refresh. One String adapter serves access, message and refresh, and the
 * nested object goes through the Data adapter.
 */
package com.syvalix.timepass.api.responses.truecaller.login.response

import com.syvalix.timepass.api.responses.sms.verify.response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TruecallerVerificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TruecallerVerificationResponse>() {

    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 3 must
     * follow this order; reordering the names alone would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access", "data", "message", "refresh")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "access")
    private val userDataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "userData")

    override fun fromJson(reader: JsonReader): TruecallerVerificationResponse {
        var access: String? = null
        var userData: Data? = null
        var message: String? = null
        var refresh: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins, because each branch overwrites its
            // local.
            when (reader.selectName(options)) {
                0 -> { access = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access", "access", reader) }
                // A JSON null throws at once, naming both the property and the key; for example
                // "data": null reports userData and data.
                1 -> { userData = userDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userData", "data", reader) }
                2 -> { message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader) }
                3 -> { refresh = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh", "refresh", reader) }
                -1 -> {
                    // An unknown key such as "extra": {"a": 1} is skipped along with its whole
                    // value, so extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key is detected only here, after the whole object has been read, and throws
        // with the property and key names.
        return TruecallerVerificationResponse(
            access = access ?: throw Util.missingProperty("access", "access", reader),
            userData = userData ?: throw Util.missingProperty("userData", "data", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader)
        )
    }

    /**
     * A null value is refused; callers that need nullable output use the nullSafe wrapper that the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: TruecallerVerificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access")
        stringAdapter.toJson(writer, value_.access)
        writer.name("data")
        userDataAdapter.toJson(writer, value_.userData)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("refresh")
        stringAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TruecallerVerificationResponse)"
}
