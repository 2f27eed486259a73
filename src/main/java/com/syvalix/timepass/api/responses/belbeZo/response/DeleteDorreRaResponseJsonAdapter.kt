/*
 * Converts DeleteDorreRaResponse to and from a two-key JSON object through Moshi. fromJson reads
 * "success" and "message" in any order and skips other keys. It clears one mask0 bit per key read.
 * It then builds the object with the plain constructor if both keys were seen, or with the cached
 * Kotlin defaults constructor if not. toJson writes both keys back in the options order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for DeleteDorreRaResponse; "success" is index 0, bit 1, and "message" is index 1, bit
 * 2.
 */
class DeleteDorreRaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteDorreRaResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "message"
    )

    /**
     * Filled on the first fromJson call that is missing a key, then reused on later calls.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteDorreRaResponse>? = null

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf(),
        "success"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "message"
    )

    override fun fromJson(reader: JsonReader): DeleteDorreRaResponse {
        var mask0 = -1
        reader.beginObject()
        var success: Boolean? = null
        var message: String? = null
        while (reader.hasNext()) {
            // A key given twice is read twice, and the second value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits 1 and 2 were cleared. An empty object {} leaves mask0 at -1, so both
        // parameters take their null defaults.
        if (mask0 == -4) {
            return DeleteDorreRaResponse(
                success = success,
                message = message
            )
        } else {
            val localConstructor: Constructor<DeleteDorreRaResponse> = this.constructorRef ?:
                DeleteDorreRaResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask is passed through unchanged; its set bits tell the constructor which
            // parameters to default. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                success,
                message,
                mask0,
                null
            )
        }
    }

    /**
     * A null value_ throws NullPointerException; wrapping the adapter with nullSafe() makes it
     * write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: DeleteDorreRaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 44 leaves room for the 43-character "GeneratedJsonAdapter(DeleteDorreRaResponse)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("DeleteDorreRaResponse")
        append(')')
    }
}
