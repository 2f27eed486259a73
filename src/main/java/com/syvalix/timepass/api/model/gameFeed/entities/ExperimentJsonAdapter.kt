/*
 * Converts Experiment to and from a JSON object with the keys enabled and properties, passing each
 * value to an adapter taken from the given Moshi. Reading walks the object's names once, keeps
 * each matched value, skips unknown names, and leaves any missing key null; writing always emits
 * both names in a fixed order.
 */
package com.syvalix.timepass.api.model.gameFeed.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExperimentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Experiment>() {

    /**
     * The positions in this list must match the when branches below: selectName returns 0 for
     * enabled, 1 for properties and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "properties")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    private val propertiesAdapter: JsonAdapter<Properties?> = moshi.adapter(Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): Experiment? {
        reader.beginObject()
        var enabled: Boolean? = null
        var properties: Properties? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader)
                1 -> properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Experiment(enabled, properties)
    }

    override fun toJson(writer: JsonWriter, value: Experiment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        // With Moshi's default writer settings a null value here drops the pending name too, so a
        // null enabled is left out instead of written as null.
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Experiment)"
    }
}
