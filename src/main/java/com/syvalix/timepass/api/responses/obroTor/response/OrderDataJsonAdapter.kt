/*
 * Reads and writes OrderData as a JSON object with four optional string keys, all served by a
 * single String delegate. fromJson records the keys it saw in a bitmask. If all four appear it
 * calls the constructor directly; otherwise it calls a cached reflective constructor with the mask
 * so that missing keys take their defaults. toJson writes the four keys in options order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "payment_provider",
            "order_id",
            "tp_product_id",
            "transaction_id",
        )

    /**
     * Serves all four keys, in both directions.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paymentProvider"
        )

    @Volatile
    private var constructorRef: Constructor<OrderData>? = null

    /**
     * The capacity of 31 is 21 characters for the prefix, 9 for OrderData and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(")
            append("OrderData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OrderData {
        return reader.run {
            beginObject()
            var paymentProvider: String? = null
            var orderId: String? = null
            var tpProductId: String? = null
            var transactionId: String? = null
            // Each property read clears its bit; bits still set fall back to constructor defaults
            var mask = -1
            
            // Unlike the display texts in MembershipData, these keys accept JSON null, and a key
            // present with null still clears its bit. Duplicate keys keep the last value.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        paymentProvider = stringAdapter.fromJson(this)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        orderId = stringAdapter.fromJson(this)
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        tpProductId = stringAdapter.fromJson(this)
                        mask = mask and 4.inv()
                    }
                    3 -> {
                        transactionId = stringAdapter.fromJson(this)
                        mask = mask and 8.inv()
                    }
                    -1 -> {
                        // Skips the name that selectName did not consume, and then its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            
            // -16 is -1 with bits 0 to 3 cleared. Example: a body without transaction_id leaves
            // bit 3 set, so mask is -8 and the reflective path runs.
            if (mask == -16) {
                OrderData(
                    paymentProvider = paymentProvider,
                    orderId = orderId,
                    tpProductId = tpProductId,
                    transactionId = transactionId
                )
            } else {
                // Looks up the constructor taking four Strings, the int mask and the marker, then
                // stores it in constructorRef for reuse.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<OrderData> = constructorRef ?: OrderData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
                
                // A missing key keeps a null local, and its set bit selects the declared default,
                // which for OrderData is also null. Both branches therefore yield the same field
                // values.
                localConstructor.newInstance(paymentProvider, orderId, tpProductId, transactionId, mask, null)
            }
        }
    }

    /**
     * A null value throws; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OrderData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("payment_provider")
            stringAdapter.toJson(this, value.paymentProvider)
            name("order_id")
            stringAdapter.toJson(this, value.orderId)
            name("tp_product_id")
            stringAdapter.toJson(this, value.tpProductId)
            name("transaction_id")
            stringAdapter.toJson(this, value.transactionId)
            endObject()
        }
    }
}
