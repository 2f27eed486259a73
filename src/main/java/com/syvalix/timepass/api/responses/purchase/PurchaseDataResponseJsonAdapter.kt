/*
 * Reads and writes the wrapper object that holds one PurchaseData under the key "data", passing
 * the nested object to the PurchaseData adapter.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDataResponse>() {

    private val options = JsonReader.Options.of("data")
    private val dataAdapter = moshi.adapter<PurchaseData?>(PurchaseData::class.java,
            emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseDataResponse)"
    override fun fromJson(reader: JsonReader): PurchaseDataResponse {
        reader.beginObject()
        var data: PurchaseData? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A repeated data key keeps the last value, and a JSON null is stored as null.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The data field has no default, so no mask is kept. A body without a data key still
        // builds a response here, with data left null.
        return PurchaseDataResponse(
                data = data
        )
    }

    /**
     * Null is rejected. A null data value is passed to the nested adapter, and the writer decides
     * whether to emit it.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
