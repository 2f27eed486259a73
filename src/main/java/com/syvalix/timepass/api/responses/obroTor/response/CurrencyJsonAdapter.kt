/*
 * Maps a Currency to and from a JSON object with the string keys "cc", "name" and "symbol", using
 * one nullable String adapter for all three. fromJson scans the object in a single pass and leaves
 * any absent key null. toJson writes the three keys in a fixed order and rejects a null Currency.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CurrencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Currency>() {

    /**
     * Positions 0, 1 and 2 are the cases handled in fromJson, so the list and the branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cc", "name", "symbol")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cc")



    override fun toString(): String = "GeneratedJsonAdapter(Currency)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Currency {


        reader.beginObject()

        var cc: String? = null
        var name: String? = null
        var symbol: String? = null


        while (reader.hasNext()) {
            // A key seen twice keeps its last value. Keys outside options are skipped along with
            // their values, nested or not.
            when (reader.selectName(options)) {
                0 -> cc = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> symbol = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Currency(cc, name, symbol)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Currency?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("cc")
        stringAdapter.toJson(writer, value.cc)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbol)

        writer.endObject()
    }
}
