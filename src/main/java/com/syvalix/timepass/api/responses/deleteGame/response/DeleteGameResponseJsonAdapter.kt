/*
 * Reads and writes DeleteGameResponse as a JSON object with data and success keys. The nested data
 * object goes to whatever adapter Moshi returns for Data, so that adapter's parsing rules apply
 * inside it. success uses a primitive boolean adapter. Both keys are required, and unknown keys
 * are skipped.
 */
package com.syvalix.timepass.api.responses.deleteGame.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteGameResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteGameResponse>() {

    /**
     * Index 0 is data and index 1 is success in the when branches below, so this order must stay
     * in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

    private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(DeleteGameResponse)"

    override fun fromJson(reader: JsonReader): DeleteGameResponse {
        var data: Data? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)

                // A success value of JSON null throws instead of defaulting to false.
                1 -> success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data or success is missing, parsing stops with an exception, so a partial response is
        // never returned.
        return DeleteGameResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteGameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
