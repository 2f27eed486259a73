/*
 * Maps DurationData to and from a JSON object with the keys id, duration, help_text and title, all
 * optional. Reading keeps each matched value, skips unknown names along with their values, and
 * leaves absent keys null; writing emits all four names in a fixed order.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DurationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DurationData>() {

    /**
     * selectName returns each key's index in this list, and the when branches below depend on it
     * as 0 through 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "help_text", "title")
    /**
     * Shared by the three string fields: id, help_text and title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): DurationData? {
        reader.beginObject()
        var id: String? = null
        var duration: Int? = null
        var helpText: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                // The boxed Int adapter turns a JSON null into a null duration instead of
                // throwing.
                1 -> duration = intAdapter.fromJson(reader)
                2 -> helpText = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // skipName runs before skipValue, so the reader drops the unmatched name and
                    // then its whole value, nested objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DurationData(id, duration, helpText, title)
    }

    override fun toJson(writer: JsonWriter, value: DurationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("help_text")
        stringAdapter.toJson(writer, value.helpText)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DurationData)"
    }
}
