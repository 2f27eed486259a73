/*
 * Moshi adapter for CoinPurchase that reads the keys coins, price_data and uuid into locals,
 * delegating each value to an adapter obtained from the Moshi instance, including the nested
 * PriceData. A bit mask records which keys appeared. After the object closes, the mask selects
 * either the plain constructor or the cached synthetic constructor that fills in defaults. toJson
 * writes the three keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoinPurchaseJsonAdapter(moshi: Moshi) : JsonAdapter<CoinPurchase>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coins", "price_data", "uuid")

    /**
     * The boxed Integer class is requested so that a JSON null can be read into the nullable coins
     * field.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "coins"
    )

    private val priceDataAdapter: JsonAdapter<PriceData?> = moshi.adapter(
        PriceData::class.java,
        emptySet(), "priceData"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "uuid"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoinPurchase)"

    @Volatile
    private var constructorRef: Constructor<CoinPurchase>? = null

    override fun fromJson(reader: JsonReader): CoinPurchase {
        var mask0 = -1
        var coins: Int? = null
        var priceData: PriceData? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coins = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    priceData = priceDataAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys were present.
        return if (mask0 == -8) {
            CoinPurchase(
                coins = coins,
                priceData = priceData,
                uuid = uuid
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: boxed Integer for
            // the nullable coins, then the int mask and the marker, which is passed as null. If
            // only uuid is read, mask0 is -5, and coins and priceData take their defaults.
            val localConstructor: Constructor<CoinPurchase> = this.constructorRef ?:
            CoinPurchase::class.java.getDeclaredConstructor(Int::class.javaObjectType, PriceData::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                coins,
                priceData,
                uuid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoinPurchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coins")
        intAdapter.toJson(writer, value_.coins)
        writer.name("price_data")
        priceDataAdapter.toJson(writer, value_.priceData)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
