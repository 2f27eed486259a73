/*
 * Reads and writes EarningData, whose coins, title and description are optional with null
 * defaults. fromJson clears one bit of a mask per key it finds and uses the plain constructor when
 * all three were found. Otherwise it calls the synthetic defaults constructor through a cached
 * reflective lookup, passing the mask. One Int adapter and one String adapter, both nullable,
 * handle all values.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EarningDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EarningData>() {

    /**
     * Holds the defaults constructor after its first lookup, so later partial objects skip the
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<EarningData>? = null

    // Parser Options
    private val options = JsonReader.Options.of("coins", "title", "description")

    // Parsers
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "coins")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): EarningData {
        var coins: Int? = null
        var title: String? = null
        var description: String? = null
        // A set bit marks a property that was not read and takes its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 is coins (bit 1), 1 is title (bit 2), 2 is description
            // (bit 4). A duplicate key overwrites the value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    coins = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, reached only when all three keys appeared.
        if (mask == -8) {
            return EarningData(
                coins = coins,
                title = title,
                description = description)
        }
        val constructor = constructorRef ?: EarningData::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For JSON with just title the mask is -3, so coins and description come from their
        // defaults. The final null stands for the DefaultConstructorMarker argument.
        return constructor.newInstance(coins, title, description, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: EarningData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coins")
        intAdapter.toJson(writer, value.coins)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EarningData)"
}
