/*
 * Converts ReportDorreRaResponse to and from JSON with Moshi. fromJson records in a bitmask which
 * of its two keys appeared. It calls the plain constructor when both did; otherwise it calls the
 * cached default-argument constructor, so absent fields take their defaults.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "LocalVariableName",
    "RedundantVisibilityModifier", "PropertyName", "RedundantModalityModifier", "RedundantUnitReturnType",
    "SpellCheckingInspection", "LocalVariableName")
class ReportDorreRaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDorreRaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

    /**
     * The boxed Boolean type means a JSON null decodes to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "message")

    /**
     * Filled on the first decode that lacks a key, then reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ReportDorreRaResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ReportDorreRaResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportDorreRaResponse {
        var success: Boolean? = null
        var message: String? = null
        // success clears bit 0 and message clears bit 1; bits left set mark absent keys.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. Example: if only message is present, the mask is -1
        // and not 2 = -3, so the reflective path supplies the default for success.
        return if (mask0 == -4) {
            ReportDorreRaResponse(
                    success = success,
            message = message
        )
        } else {
            // The parameters are the two fields, an int mask and a DefaultConstructorMarker,
            // matching Kotlin's generated default-argument constructor.
            val localConstructor: Constructor<ReportDorreRaResponse> = this.constructorRef ?:
            ReportDorreRaResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    success,
            message,
            mask0,
            null
        )
        }
    }

    /**
     * Both keys are always written, in the order success then message; a null value is rejected
     * unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReportDorreRaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
