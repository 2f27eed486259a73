/*
 * Converts a JSON object holding a nested data object and a success flag to a
 * ChallengePaymentStatus and back. The nested object goes to whatever adapter Moshi provides for
 * ChallengePaymentData, so both levels are parsed in one pass over the same reader. Both fields
 * are required, and unknown keys are skipped.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengePaymentStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengePaymentStatus>() {
    /**
     * Index 0 matches data and index 1 matches success, which are the numbers used by the when
     * below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data", "success")
    val dataAdapter = moshi.adapter<ChallengePaymentData>(ChallengePaymentData::class.java, emptySet(), "data")
    val successAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(ChallengePaymentStatus)"

    override fun fromJson(reader: JsonReader): ChallengePaymentStatus {

        var data: ChallengePaymentData? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested adapter consumes the whole inner object, so the outer loop resumes at
                // the next key. If data is null, the error is thrown here, before success is read.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> success = successAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
            }
        }
        reader.endObject()
        // Both fields are required; for example, {"success":true} alone fails with missingProperty
        // for data.
        return ChallengePaymentStatus(
            data = data
                ?: throw Util.missingProperty("data_", "data", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value: ChallengePaymentStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // data is written through the nested adapter, which produces an inner object before
            // the success key.
            writer.name("data")
            dataAdapter.toJson(writer, value.data)
            writer.name("success")
            successAdapter.toJson(writer, value.success)
            writer.endObject()
        }
    }
}
