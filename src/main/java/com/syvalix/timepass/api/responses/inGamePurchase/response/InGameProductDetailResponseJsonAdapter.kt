/*
 * Reads and writes InGameProductDetailResponse as JSON through Moshi, handing the data object to
 * the ProductDetails adapter and the success flag to a Boolean adapter. While reading, each
 * recognised key clears one bit of a mask and unknown keys are skipped. After the object ends, the
 * mask chooses between the primary constructor and a cached reflective constructor that fills
 * absent properties with their defaults.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InGameProductDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InGameProductDetailResponse>() {
    /**
     * The index order here matches the when branches: 0 is data and 1 is success.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

    private val productDetailsAdapter: JsonAdapter<ProductDetails> =
        moshi.adapter(ProductDetails::class.java, emptySet(), "data")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    @Volatile
    private var cachedConstructor: Constructor<InGameProductDetailResponse>? = null

    override fun fromJson(reader: JsonReader): InGameProductDetailResponse {
        var data: ProductDetails? = null
        var success: Boolean? = null
        // Bit 0 stands for data and bit 1 for success. A bit still set at the end means that key
        // never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = productDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has the low two bits cleared, meaning both keys were read. For example, a
        // body with only success gives -1 and 0xfffffffd = 0xfffffffd, so the reflective path runs
        // and data takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            InGameProductDetailResponse(
                data = data,
                success = success
            )
        } else {
            // Concurrent first calls may each look up the constructor; either result is stored in
            // the volatile field.
            val localConstructor: Constructor<InGameProductDetailResponse> = this.cachedConstructor
                ?: InGameProductDetailResponse::class.java.getDeclaredConstructor(ProductDetails::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it
                }
            localConstructor.newInstance(
                data,
                success,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InGameProductDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        productDetailsAdapter.toJson(writer, value.data)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("InGameProductDetailResponse").append(')')
    }
}
