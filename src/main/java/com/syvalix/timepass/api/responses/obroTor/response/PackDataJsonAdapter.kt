/*
 * Reads and writes PackData as a JSON object with six keys. PackData declares no defaults, so
 * fromJson keeps no bitmask or reflective constructor: absent keys stay null and the primary
 * constructor is called every time. A single String delegate serves tp_product_id, uuid and image,
 * and toJson writes the six keys in options order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PackDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PackData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tp_product_id",
            "coins",
            "currency",
            "price_data",
            "uuid",
            "image",
        )

    /**
     * Shared by tp_product_id, uuid and image.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tpProductId"
        )

    /**
     * Uses the boxed java.lang.Integer type, so that coins can hold null.
     */
    private val coinsAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "coins"
        )

    private val currencyAdapter: JsonAdapter<Currency?> =
        moshi.adapter(
            Currency::class.java,
            emptySet(),
            "currency"
        )

    private val priceDataAdapter: JsonAdapter<CoinsPriceData?> =
        moshi.adapter(
            CoinsPriceData::class.java,
            emptySet(),
            "priceData"
        )

    /**
     * The capacity of 30 is 21 characters for the prefix, 8 for PackData and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(")
            append("PackData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PackData {
        return reader.run {
            beginObject()
            var tpProductId: String? = null
            var coins: Int? = null
            var currency: Currency? = null
            var priceData: CoinsPriceData? = null
            var uuid: String? = null
            var image: String? = null
            
            // An absent key and an explicit JSON null both leave the local null. A repeated key
            // keeps the last value.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> tpProductId = stringAdapter.fromJson(this)
                    1 -> coins = coinsAdapter.fromJson(this)
                    2 -> currency = currencyAdapter.fromJson(this)
                    3 -> priceData = priceDataAdapter.fromJson(this)
                    4 -> uuid = stringAdapter.fromJson(this)
                    5 -> image = stringAdapter.fromJson(this)
                    -1 -> {
                        // selectName does not consume an unknown name, so it is skipped here
                        // before its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            
            // No key is required, so even an empty object {} builds a PackData with all six
            // properties null.
            PackData(
                tpProductId = tpProductId,
                coins = coins,
                currency = currency,
                priceData = priceData,
                uuid = uuid,
                image = image
            )
        }
    }

    /**
     * A null value throws instead of producing JSON null; wrap with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value: PackData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // All six names are written, whether or not their values are null. A null entry is
            // kept or dropped according to the writer's serializeNulls setting.
            beginObject()
            name("tp_product_id")
            stringAdapter.toJson(this, value.tpProductId)
            name("coins")
            coinsAdapter.toJson(this, value.coins)
            name("currency")
            currencyAdapter.toJson(this, value.currency)
            name("price_data")
            priceDataAdapter.toJson(this, value.priceData)
            name("uuid")
            stringAdapter.toJson(this, value.uuid)
            name("image")
            stringAdapter.toJson(this, value.image)
            endObject()
        }
    }
}
