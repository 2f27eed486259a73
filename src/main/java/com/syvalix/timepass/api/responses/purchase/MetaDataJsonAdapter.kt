/*
 * Reads and writes MetaData by delegating the two nested objects to the CoinPurchase and Plan
 * adapters that Moshi supplies. While parsing, each recognized key clears one bit of a mask, and
 * unknown keys are skipped. Afterwards the mask decides whether the plain constructor can be used
 * or the synthetic defaults constructor must fill in the missing properties.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coin_purchase", "plan")

    private val coinPurchaseAdapter: JsonAdapter<CoinPurchase?> = moshi.adapter(
        CoinPurchase::class.java,
        emptySet(), "coinPurchase"
    )

    private val planAdapter: JsonAdapter<Plan?> = moshi.adapter(
        Plan::class.java,
        emptySet(), "plan"
    )

    override fun toString(): String = "GeneratedJsonAdapter(MetaData)"

    @Volatile
    private var constructorRef: Constructor<MetaData>? = null

    override fun fromJson(reader: JsonReader): MetaData {
        // Bit 0 stands for coinPurchase and bit 1 for plan; a set bit means that parameter keeps
        // its default.
        var mask0 = -1
        var coinPurchase: CoinPurchase? = null
        var plan: Plan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coinPurchase = coinPurchaseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    plan = planAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With two properties, the all-present mask is -1 with bits 0 and 1 cleared, which is -4.
        return if (mask0 == -4) {
            MetaData(
                coinPurchase = coinPurchase,
                plan = plan
            )
        } else {
            // If only plan is read, mask0 stays at -3 with bit 0 still set, so the cached
            // synthetic constructor supplies the default for coinPurchase.
            val localConstructor: Constructor<MetaData> = this.constructorRef ?:
            MetaData::class.java.getDeclaredConstructor(CoinPurchase::class.java, Plan::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                coinPurchase,
                plan,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin_purchase")
        coinPurchaseAdapter.toJson(writer, value_.coinPurchase)
        writer.name("plan")
        planAdapter.toJson(writer, value_.plan)
        writer.endObject()
    }
}
