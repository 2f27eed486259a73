/*
 * Reads and writes OrderIdResponse as a JSON object with the keys data and success. The nested
 * object is delegated to the OrderData adapter obtained from moshi. fromJson records the keys it
 * saw in a bitmask and uses the direct constructor only when both appear; otherwise it uses a
 * cached reflective constructor. toJson always names both keys.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderIdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderIdResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "success",
        )

    private val orderDataAdapter: JsonAdapter<OrderData?> =
        moshi.adapter(
            OrderData::class.java,
            emptySet(),
            "orderData"
        )

    /**
     * Uses the boxed java.lang.Boolean type, so the delegate handles the nullable flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "success"
        )

    @Volatile
    private var constructorRef: Constructor<OrderIdResponse>? = null

    /**
     * The capacity of 37 is 21 characters for the prefix, 15 for OrderIdResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("OrderIdResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OrderIdResponse {
        return reader.run {
            beginObject()
            var orderData: OrderData? = null
            var success: Boolean? = null
            // Each property read clears its bit; bits still set fall back to constructor defaults
            var mask = -1
            
            // Keys may come in either order, and a repeated key keeps its last value. Unknown keys
            // are skipped, name and value.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        orderData = orderDataAdapter.fromJson(this)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        success = booleanAdapter.fromJson(this)
                        mask = mask and 2.inv()
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            
            // -4 is -1 with bits 0 and 1 cleared. Example: {"success":true} leaves bit 0 set, so
            // mask is -3 and the reflective constructor runs.
            if (mask == -4) {
                OrderIdResponse(
                    orderData = orderData,
                    success = success
                )
            } else {
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<OrderIdResponse> = constructorRef
                    ?: OrderIdResponse::class.java.getDeclaredConstructor(
                            OrderData::class.java,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { constructorRef = it }
                
                // The mask tells the constructor which parameters take their defaults. Those
                // defaults are null in OrderIdResponse, so a missing data key leaves orderData
                // null.
                localConstructor.newInstance(orderData, success, mask, null)
            }
        }
    }

    /**
     * A null value throws; writing JSON null requires nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OrderIdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("data")
            orderDataAdapter.toJson(this, value.orderData)
            name("success")
            booleanAdapter.toJson(this, value.success)
            endObject()
        }
    }
}
