/*
 * Converts Plan to and from JSON using the prefixed keys plan_period, plan_name and plan_uuid plus
 * a nested price_data object. Each recognized key is read through a delegate adapter into a local
 * and clears its bit in a four-bit mask. Once the object ends, a complete mask calls the plain
 * constructor, and any other mask goes through the cached synthetic constructor that applies
 * defaults. toJson emits the keys in the same order as the options table.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanJsonAdapter(moshi: Moshi) : JsonAdapter<Plan>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plan_period", "plan_name",
        "plan_uuid", "price_data")

    /**
     * One nullable String adapter serves period, planName and uuid alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "period"
    )

    private val priceDataAdapter: JsonAdapter<PriceData?> = moshi.adapter(
        PriceData::class.java,
        emptySet(), "priceData"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Plan)"

    @Volatile
    private var constructorRef: Constructor<Plan>? = null

    override fun fromJson(reader: JsonReader): Plan {
        var mask0 = -1
        var period: String? = null
        var planName: String? = null
        var uuid: String? = null
        var priceData: PriceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of the options table; -1 marks an unknown key, whose name
            // and value are both skipped, and a key seen twice overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    period = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    planName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    priceData = priceDataAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 through 3 cleared, so all four keys were seen.
        return if (mask0 == -16) {
            Plan(
                period = period,
                planName = planName,
                uuid = uuid,
                priceData = priceData
            )
        } else {
            // Parameter types follow the data class declaration order, then the int mask and the
            // default-constructor marker. Reading only plan_name and price_data gives mask0 = -1 &
            // ~2 & ~8 = -11, so period and uuid take their defaults.
            val localConstructor: Constructor<Plan> = this.constructorRef ?:
            Plan::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, PriceData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                period,
                planName,
                uuid,
                priceData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Plan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_period")
        stringAdapter.toJson(writer, value_.period)
        writer.name("plan_name")
        stringAdapter.toJson(writer, value_.planName)
        writer.name("plan_uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("price_data")
        priceDataAdapter.toJson(writer, value_.priceData)
        writer.endObject()
    }
}
