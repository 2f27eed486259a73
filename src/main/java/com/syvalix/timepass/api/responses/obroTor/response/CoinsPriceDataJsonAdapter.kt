/*
 * Converts CoinsPriceData to and from a JSON object holding "original_price" and "selling_price".
 * Both go through one shared nullable Float adapter. fromJson fills the keys that appear and
 * passes null for the rest, while toJson emits both keys in the same order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CoinsPriceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoinsPriceData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "original_price",
        "selling_price"
    )



    /**
     * One adapter serves both prices because they share the Float? type; "originalPrice" only
     * labels its error messages.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "originalPrice")



    override fun toString(): String = "GeneratedJsonAdapter(CoinsPriceData)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CoinsPriceData {


        reader.beginObject()

        var originalPrice: Float? = null
        var price: Float? = null


        while (reader.hasNext()) {
            // Index 0 is "original_price" and 1 is "selling_price", following options. For
            // example, {"selling_price": 9.5, "x": 1} yields originalPrice null and price 9.5, and
            // "x" is skipped.
            when (reader.selectName(options)) {

                0 -> originalPrice = floatAdapter.fromJson(reader)
                1 -> price = floatAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CoinsPriceData(originalPrice,price)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CoinsPriceData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("original_price")
        floatAdapter.toJson(writer, value.originalPrice)

        writer.name("selling_price")
        floatAdapter.toJson(writer, value.price)

        writer.endObject()
    }
}
