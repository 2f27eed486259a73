/*
 * Reads and writes Contact as a JSON object whose three keys must all hold strings. Parsing fills
 * local nullable slots as names arrive, in any order, and after the object closes it checks that
 * each slot was set. Writing emits all three names in a fixed order.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Contact>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "country_code", "mobile_number")
    /**
     * This single adapter serves all three fields, because each one holds a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Contact? {
        reader.beginObject()
        var name: String? = null
        var countryCode: String? = null
        var mobileNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only at
                // the constructor call below; either way an exception is thrown and no Contact is
                // built.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country_code", "country_code", reader)
                2 -> mobileNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile_number", "mobile_number", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only name and country_code reaches this call with
        // mobileNumber still null and throws a missing-property error.
        return Contact(name ?: throw Util.missingProperty("name", "name", reader),
                countryCode ?: throw Util.missingProperty("country_code", "country_code", reader),
                mobileNumber ?: throw Util.missingProperty("mobile_number", "mobile_number", reader))
    }

    override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("mobile_number")
        stringAdapter.toJson(writer, value.mobileNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Contact)"
    }
}
