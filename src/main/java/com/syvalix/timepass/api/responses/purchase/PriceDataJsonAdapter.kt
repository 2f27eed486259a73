/*
 * Turns a JSON object into a PriceData and writes one back out. The names in options are read in
 * one pass, and each name is matched by position to the branch that stores its value and clears
 * that field's bit in a mask. After the object is closed, the mask decides how PriceData is built.
 * If all four keys were seen, the plain constructor is called. Otherwise a constructor that takes
 * the mask is found once by reflection, stored in constructorRef, and called so that the fields
 * still marked get their declared defaults. Writing always emits the four names in a fixed order.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PriceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PriceData>() {

    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without reordering the branches sends values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
            "is_active",
            "original_price",
            "period",
            "selling_price"
    )
    private val isActiveAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isActive")
    /**
     * This boxed Int adapter serves both original_price and selling_price, since both fields are
     * Int?.
     */
    private val originalPriceAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "originalPrice")
    private val periodAdapter = moshi.adapter<String?>(String::class.java,
            emptySet(), "period")

    // Cached constructor taking the defaults mask, used when some fields are missing
    @Volatile
    private var constructorRef: Constructor<PriceData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PriceData)"
    /**
     * A key that appears twice keeps its last value. A JSON null is stored as null and still
     * clears the bit, which gives the same field value as the null default.
     */
    override fun fromJson(reader: JsonReader): PriceData {
        reader.beginObject()
        var isActive: Boolean? = null
        var originalPrice: Int? = null
        var period: String? = null
        var sellingPrice: Int? = null
        // Starts with every bit set, and bit n stays set while the field at index n has not been
        // read. Bits 0 to 3 are is_active, original_price, period and selling_price.
        var `mask0` = -1
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    isActive = isActiveAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    originalPrice = originalPriceAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffd.toInt()
                }
                2 -> {
                    period = periodAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    sellingPrice = originalPriceAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits are cleared only when every key was present. For example, reading only
        // period gives 0xfffffffb, which is not equal, so the else branch runs.
        return if (`mask0` == 0xfffffff0.toInt()) {
            PriceData(
                    isActive = isActive,
                    originalPrice = originalPrice,
                    period = period,
                    sellingPrice = sellingPrice
            )
        } else {
            // The parameters are the four fields in declaration order, then the int mask, then the
            // marker. A data race can look the constructor up twice, but each lookup returns the
            // same constructor, so it is harmless.
            val localConstructor: Constructor<PriceData> = this.constructorRef ?:
            PriceData::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The set bits in the mask tell the constructor which arguments to replace with their
            // defaults. The marker argument is passed as null.
            localConstructor.newInstance(
                    isActive,
                    originalPrice,
                    period,
                    sellingPrice,
                    `mask0`,
                    null
            )
        }
    }

    /**
     * A null value is rejected here rather than written, so callers that can pass null need a
     * nullSafe wrapper. Null field values go to the field adapters, and the writer's
     * serializeNulls setting decides whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: PriceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_active")
        isActiveAdapter.toJson(writer, value_.isActive)
        writer.name("original_price")
        originalPriceAdapter.toJson(writer, value_.originalPrice)
        writer.name("period")
        periodAdapter.toJson(writer, value_.period)
        writer.name("selling_price")
        originalPriceAdapter.toJson(writer, value_.sellingPrice)
        writer.endObject()
    }
}
