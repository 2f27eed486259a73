/*
 * Converts EarningResponse to and from a JSON object with the keys data, success and message,
 * handing each value to a nullable adapter that is taken from the Moshi instance once, at
 * construction. fromJson records in a bitmask which keys appeared. When all three did, it builds
 * the object through the plain constructor; otherwise it uses a defaults constructor, found by
 * reflection and cached on first use. toJson always writes the three keys in the same fixed order.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EarningResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EarningResponse>() {
    /**
     * selectName returns 0, 1 or 2 following this order, so the when branches in fromJson must
     * stay in step with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "success", "message")

    private val nullableListOfEarningDataAdapter:
            JsonAdapter<List<EarningData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EarningData::class.java),
            emptySet(), "earningsData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<EarningResponse>? = null

    override fun fromJson(reader: JsonReader): EarningResponse {
        var list: List<EarningData>? = null
        var bool: Boolean? = null
        var bool2: String? = null
        reader.beginObject()
        // Every bit starts set, and each recognised key clears its own bit. A key that is present
        // with a JSON null still counts as supplied, so it is not defaulted. Example: only data
        // and message present gives -1 and ~1 and ~4 = -6, which leaves bit 1 set for success. A
        // repeated key simply overwrites its earlier value.
        var iValue = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfEarningDataAdapter.fromJson(reader)
                    iValue = iValue and 1.inv()
                }

                1 -> {
                    bool = nullableBooleanAdapter.fromJson(reader)
                    iValue = iValue and 2.inv()
                }

                2 -> {
                    bool2 = nullableStringAdapter.fromJson(reader)
                    iValue = iValue and 4.inv()
                }

                -1 -> {
                    // selectName returns -1 for any name not in options, and the name and its
                    // whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 were all cleared, so every key was seen.
        if (iValue == -8) {
            return EarningResponse(list, bool, bool2)
        } else {
            var constructorMy = constructorRef
            if (constructorMy == null) {
                // This is Kotlin's constructor for default arguments: the three values, then an
                // int mask whose set bits mark parameters to default, then a marker argument that
                // is passed as null. Two threads may both look it up, and each stores an
                // equivalent constructor.
                val constructor =
                    EarningResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
                constructorMy = constructor
            }
            val return_ = constructorMy.newInstance(
                list,
                bool,
                bool2,
                iValue,
                null
            )
            return return_
        }
    }

    override fun toJson(writer: JsonWriter, value: EarningResponse?) {
        // A null value is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableListOfEarningDataAdapter.toJson(writer, value.earningsData)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(" + "EarningResponse" + ')'
}
