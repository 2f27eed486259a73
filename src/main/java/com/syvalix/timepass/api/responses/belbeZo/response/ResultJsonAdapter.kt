/*
 * Result is read from and written to a JSON object whose four keys are "meme_games", "name",
 * "slug" and "widget_type". The Moshi instance passed in supplies one adapter for the List<Meme>
 * and one for strings, and both directions reuse these two adapters. In reading, each key's value
 * is collected into a local while the loop runs, and the Result is built only after the object has
 * closed. Every key is required and none may be null.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.internal.Util
import com.syvalix.timepass.api.responses.belbeZo.Meme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Result>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 3
     * branches in fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("meme_games", "name", "slug", "widget_type")

    /**
     * Types builds List<Meme> so Moshi can resolve the generic element type; the "meme_games" key
     * fills the belbeZo property.
     */
    private val belbeZoAdapter: JsonAdapter<List<Meme>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Meme::class.java
        ),
        emptySet(),
        "belbeZo"
    )

    /**
     * One adapter is shared by the "name", "slug" and "widget_type" keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Keys may come in any order, and a repeated key keeps its last value. A JSON null fails at
     * once with unexpectedNull, while an absent key fails only after endObject with
     * missingProperty. For example, {"name":"a","slug":"b","widget_type":"c"} fails on the missing
     * "meme_games".
     */
    override fun fromJson(reader: JsonReader): Result {
        reader.beginObject()
        var belbeZo: List<Meme>? = null
        var name: String? = null
        var slugName: String? = null
        var widgetType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> belbeZo = belbeZoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "belbeZo",
                    "meme_games",
                    reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                2 -> slugName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "slug",
                    "slug",
                    reader
                )
                3 -> widgetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "widgetType",
                    "widget_type",
                    reader
                )
                -1 -> {
                    // The whole unknown value is skipped, nested content included, so the reader
                    // stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The argument order must match Result's constructor.
        return Result(
            belbeZo ?: throw Util.missingProperty("belbeZo", "meme_games", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            slugName ?: throw Util.missingProperty("slug", "slug", reader),
            widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader)
        )
    }

    /**
     * All four keys are written in a fixed order; a null Result is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meme_games")
        belbeZoAdapter.toJson(writer, value.belbeZo)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Result)"

}
