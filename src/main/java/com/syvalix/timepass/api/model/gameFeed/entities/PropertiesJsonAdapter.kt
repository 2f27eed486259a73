/*
 * Reads and writes Properties as a JSON object with the keys name and variation_id, using one
 * String adapter and one boxed Int adapter taken from the given Moshi. Unknown keys are skipped
 * with their values, absent keys stay null, and a key that appears twice keeps its last value.
 */
package com.syvalix.timepass.api.model.gameFeed.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Properties>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "variation_id")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The boxed Int type lets a JSON null become a null variation id; an adapter for primitive int
     * would throw on null instead.
     */
    private val variationIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "variation_id")

    override fun fromJson(reader: JsonReader): Properties? {
        reader.beginObject()
        var name: String? = null
        var variationId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                1 -> variationId = variationIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Properties(name, variationId)
    }

    override fun toJson(writer: JsonWriter, value: Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("variation_id")
        variationIdAdapter.toJson(writer, value.variation_id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Properties)"
    }
}
