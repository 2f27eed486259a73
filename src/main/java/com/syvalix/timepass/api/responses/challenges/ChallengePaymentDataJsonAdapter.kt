/*
 * Converts a one-key need_to_pay JSON object to a ChallengePaymentData and back. fromJson reads
 * keys until the object ends, keeps only need_to_pay and builds the value after endObject. toJson
 * writes that single key.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengePaymentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengePaymentData>() {
    /**
     * selectName returns 0 for need_to_pay and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("need_to_pay")
    val needToPayAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "needToPay")

    override fun toString(): String = "GeneratedJsonAdapter(ChallengePaymentData)"

    override fun fromJson(reader: JsonReader): ChallengePaymentData {

        var needToPay: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here at once, whereas an absent key throws missingProperty
                // only after the object is read. A repeated key keeps its last value.
                0 -> needToPay = needToPayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("needToPay", "need_to_pay", reader)
            }
        }
        reader.endObject()
        // For example, an empty object {} reaches this point with needToPay still null and fails
        // with missingProperty.
        return ChallengePaymentData(
            needToPay = needToPay
                ?: throw Util.missingProperty("needToPay", "need_to_pay", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value: ChallengePaymentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("need_to_pay")
            needToPayAdapter.toJson(writer, value.needToPay)
            writer.endObject()
        }
    }
}
