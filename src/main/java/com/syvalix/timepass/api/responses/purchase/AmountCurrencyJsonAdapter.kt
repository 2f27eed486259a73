/*
 * Converts AmountCurrency to and from a JSON object without reflecting over its properties.
 * fromJson matches each key against a fixed options table, keeps the value in a local and clears
 * that field's bit in a mask, skipping unknown keys. The finished mask then picks either the plain
 * constructor or Kotlin's synthetic defaults constructor. toJson writes all three keys through one
 * shared nullable String adapter.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmountCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<AmountCurrency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cc", "name", "symbol")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "cc"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AmountCurrency)"

    @Volatile
    private var constructorRef: Constructor<AmountCurrency>? = null

    override fun fromJson(reader: JsonReader): AmountCurrency {
        // All bits set means every parameter takes its default; each bit is cleared once its key
        // is read, even if the value is JSON null.
        var mask0 = -1
        var cc: String? = null
        var name: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    symbol = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys leaves -1 with bits 0 to 2 cleared, which is -8, so the plain
        // constructor receives every value.
        return if (mask0 == -8) {
            AmountCurrency(
                cc = cc,
                name = name,
                symbol = symbol
            )
        } else {
            // Otherwise the set bits tell the synthetic constructor which defaults to apply; for
            // example, reading only cc gives -2, so name and symbol default. The looked-up
            // constructor is cached in the volatile field.
            val localConstructor: Constructor<AmountCurrency> = this.constructorRef ?:
            AmountCurrency::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                cc,
                name,
                symbol,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AmountCurrency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cc")
        stringAdapter.toJson(writer, value_.cc)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.endObject()
    }
}
