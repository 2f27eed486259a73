/*
 * Converts ChallengeGame to and from JSON with Moshi's streaming API. Keys are matched by index
 * against an options table, values gather in nullable locals, and the object is built after the
 * closing brace. The name field may be null or absent. The other three fields must be present and
 * non-null.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeGameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeGame>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "thumbnail",
        "uuid")

    /**
     * Both adapters come from the same String lookup, and the nullable one is used for name so
     * that a JSON null is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "slug")

    override fun fromJson(reader: JsonReader): ChallengeGame {
        var name: String? = null
        var slug: String? = null
        var thumbnail: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                    "slug", reader)

                2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("thumbnail", "thumbnail", reader)

                3 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                    "uuid", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name stays null without error, while a missing slug, thumbnail or uuid throws
        // through missingProperty.
        return ChallengeGame(
            name = name,
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the built string: 21 for the prefix, 13 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChallengeGame").append(')')
    }
}
