/*
 * Reads and writes CreateDorreRaResponse with Moshi, using the same scheme as
 * CreateDorreRaDataJsonAdapter on a three-key object. fromJson matches keys through options. It
 * hands "data" to the nested CreateDorreRaData adapter and the other two keys to the Boolean and
 * String adapters. Each key it sees clears a bit in mask0. When all three keys were seen it calls
 * the normal constructor; otherwise it calls the Kotlin defaults constructor, cached in
 * constructorRef after one reflective lookup. toJson writes data, success and message in that
 * order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for CreateDorreRaResponse; the option indexes 0 to 2 map to bits 1, 2 and 4 of mask0.
 */
class CreateDorreRaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDorreRaResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "success",
        "message"
    )

    /**
     * Holds the defaults constructor after the first lookup. It is volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<CreateDorreRaResponse>? = null

    /**
     * Nested data goes through the CreateDorreRaData adapter, so its rules for missing keys apply
     * inside "data".
     */
    private val createDorreRaDataAdapter: JsonAdapter<CreateDorreRaData?> = moshi.adapter(
        CreateDorreRaData::class.java,
        setOf(),
        "createDorreRaData"
    )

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

    override fun fromJson(reader: JsonReader): CreateDorreRaResponse {
        var mask0 = -1
        reader.beginObject()
        var createDorreRaData: CreateDorreRaData? = null
        var success: Boolean? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears the bit, leaving createDorreRaData null the
                    // same as when it is absent.
                    createDorreRaData = createDorreRaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning all three keys appeared. With only
        // "success" present, mask0 is -3, and the defaults path fills data and message with null.
        if (mask0 == -8) {
            return CreateDorreRaResponse(
                createDorreRaData = createDorreRaData,
                success = success,
                message = message
            )
        } else {
            // The signature is the three property types, then the Int default mask, then Kotlin's
            // DefaultConstructorMarker. Concurrent first calls may both look it up, and the last
            // store remains.
            val localConstructor: Constructor<CreateDorreRaResponse> = this.constructorRef ?:
                CreateDorreRaResponse::class.java.getDeclaredConstructor(
                    CreateDorreRaData::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                createDorreRaData,
                success,
                message,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null response object. Otherwise it writes the three keys and passes null field
     * values on to their adapters.
     */
    override fun toJson(writer: JsonWriter, value_: CreateDorreRaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        createDorreRaDataAdapter.toJson(writer, value_.createDorreRaData)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 44 covers the 43 characters of "GeneratedJsonAdapter(CreateDorreRaResponse)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("CreateDorreRaResponse")
        append(')')
    }
}
