/*
 * RetrieveDorreRaResponse is read from and written to JSON with per-field adapters that accept
 * null. In reading, each key that is found clears one bit in a mask. If all three keys appear, the
 * normal constructor is called. Otherwise the Kotlin default-argument constructor is found by
 * reflection and cached, and the mask tells it which parameters take their declared defaults.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.internal.Util
import com.syvalix.timepass.api.responses.belbeZo.Meme
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RetrieveDorreRaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveDorreRaResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "message", "data")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null or an absent value stays null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "success"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    private val memeAdapter: JsonAdapter<Meme?> = moshi.adapter(
        Meme::class.java,
        emptySet(),
        "data"
    )

    @Volatile
    private var constructorRef: Constructor<RetrieveDorreRaResponse>? = null

    override fun fromJson(reader: JsonReader): RetrieveDorreRaResponse {
        var success: Boolean? = null
        var message: String? = null
        var data: Meme? = null

        // All bits start set; bit 0 stands for success, bit 1 for message and bit 2 for data.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because the mask
                    // records that the key was present, not what its value was.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    data = memeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means the low three bits are cleared, so all three keys were seen. If only
        // "success" was present, the mask is 0xFFFFFFFE, and bits 1 and 2 make message and data
        // take their defaults.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            RetrieveDorreRaResponse(
                success = success,
                message = message,
                data = data
            )
        } else {
            // The parameter list matches Kotlin's synthetic constructor: the three fields, then
            // the Int mask, then the marker type, which is passed as null.
            val localConstructor: Constructor<RetrieveDorreRaResponse> =
                this.constructorRef ?: RetrieveDorreRaResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Meme::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            localConstructor.newInstance(
                success,
                message,
                data,
                mask0,
                null
            )
        }
    }

    /**
     * The three keys are always written. Null properties are handed to the adapters unchanged, so
     * whether they appear in the output depends on those adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value: RetrieveDorreRaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        memeAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RetrieveDorreRaResponse)"
}
