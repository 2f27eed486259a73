/*
 * Converts Data to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * collects the three string fields into nullable locals and skips unknown keys. It builds Data
 * only after the object is closed. toJson writes the same three keys in a fixed order, and one
 * String adapter serves every field.
 */
package com.syvalix.timepass.api.responses.sms.verify.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * selectName returns a key's position in this list, so this order fixes the when branches
     * below: 0 is country_code, 1 is mobile and 2 is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country_code", "mobile", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "country_code")

    override fun fromJson(reader: JsonReader): Data {
        var countryCode: String? = null
        var mobile: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails later at
                // construction. A repeated key overwrites the earlier value.
                0 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country_code", "country_code", reader)
                1 -> mobile = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // All three fields are required, so missingProperty names the first absent one and the
        // read fails.
        return Data(
            country_code = countryCode ?: throw Util.missingProperty("country_code", "country_code", reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_code"); stringAdapter.toJson(writer, value.country_code)
        writer.name("mobile"); stringAdapter.toJson(writer, value.mobile)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
