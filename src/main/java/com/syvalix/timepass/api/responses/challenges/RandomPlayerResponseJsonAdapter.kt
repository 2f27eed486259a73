/*
 * Reads and writes RandomPlayerResponse as a JSON object with a boolean "success" and a nested
 * "data" object. Each value goes to an adapter that Moshi supplies once, at construction. fromJson
 * accepts keys in any order and builds the response only after the closing brace. toJson always
 * writes both keys in that fixed order.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RandomPlayerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RandomPlayerResponse>() {
    /**
     * Indexes from selectName follow this list, 0 for success and 1 for data, and the branches
     * below test those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    private val strangerDataAdapter: JsonAdapter<StrangerData> = moshi.adapter(StrangerData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): RandomPlayerResponse {
        var success: Boolean? = null
        var data: StrangerData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                // A JSON null throws at once. A repeated key overwrites the earlier one, so the
                // last value wins.
                if (index == 0) success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                if (index == 1) data = strangerDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            } else {
                // Keys outside options are dropped along with their values, so extra fields do not
                // make parsing fail.
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        return RandomPlayerResponse(success ?: throw Util.missingProperty("success", "success", reader), data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RandomPlayerResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("data")
        strangerDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RandomPlayerResponse)"
    }
}
