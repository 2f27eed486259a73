/*
 * Converts InGameProductRequest to and from JSON with Moshi. Reading walks the object's keys,
 * keeps growth_factor and skips every other key, and records in a bit mask whether growth_factor
 * was seen. After the object ends, the mask decides between the plain constructor and Kotlin's
 * defaults constructor, which is looked up reflectively once and then cached.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InGameProductRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InGameProductRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("growth_factor")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "growthFactor")

    @Volatile
    private var cachedConstructor: Constructor<InGameProductRequest>? = null

    override fun fromJson(reader: JsonReader): InGameProductRequest {
        var growthFactor: Int? = null
        // All bits start set, and reading a field clears its bit. A bit still set later tells the
        // defaults constructor to use that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    growthFactor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffe only when growth_factor was read, even as JSON null. An absent
        // key leaves mask0 at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            InGameProductRequest(
                growthFactor = growthFactor
            )
        } else {
            // The parameters are the property, the int mask and the marker that the synthetic
            // defaults constructor requires; null is passed for the marker.
            val localConstructor: Constructor<InGameProductRequest> = this.cachedConstructor ?:
            InGameProductRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {this.cachedConstructor = it}
            localConstructor.newInstance(
                growthFactor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InGameProductRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("growth_factor")
        nullableIntAdapter.toJson(writer, value.growthFactor)
        writer.endObject()
    }

    /**
     * A capacity of 42 fits the whole string: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InGameProductRequest").append(')')
    }
}
