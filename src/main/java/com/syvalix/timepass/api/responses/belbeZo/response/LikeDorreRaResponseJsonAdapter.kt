/*
 * Decodes and encodes LikeDorreRaResponse by matching its two known keys by index, recording the
 * keys it has seen in one Int mask and skipping anything else. A full set of keys calls the
 * constructor directly. A partial set goes through Kotlin's defaults constructor, which is looked
 * up by reflection once and cached.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

typealias LikeDorreRaResponseConstructor = Constructor<LikeDorreRaResponse>

/**
 * Reads and writes LikeDorreRaResponse. Bit 0 of mask0 tracks "success" and bit 1 tracks
 * "message".
 */
class LikeDorreRaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikeDorreRaResponse>() {
    // Index order here fixes the when-branch numbers and mask bits, so the three must stay
    // aligned.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "message"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var cachedConstructor: LikeDorreRaResponseConstructor? = null

    override fun fromJson(reader: JsonReader): LikeDorreRaResponse {
        var success: Boolean? = null
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. With only
        // success present the mask ends as 0xfffffffe, so the reflective path runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            LikeDorreRaResponse(
            success = success,
            message = message,
        )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: LikeDorreRaResponseConstructor? = cachedConstructor
            // The elvis operator falls back to the lookup only when nothing is cached yet. The
            // result is stored for later calls, and a racing thread at worst repeats the lookup.
            val constructor = localConstructor
                ?: LikeDorreRaResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                .also { cachedConstructor = it }
            // A bit still set makes the callee use that property's default, null here, instead of
            // the argument passed.
            constructor.newInstance(
            success,
            message,
            mask0, /*DefaultConstructorMarker*/
            null
        )
        }
    }

    // Rejects a null value; after that, both keys are always written in table order.
    override fun toJson(writer: JsonWriter, value: LikeDorreRaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LikeDorreRaResponse)"
}
