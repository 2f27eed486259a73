/*
 * Converts Data objects to and from JSON with Moshi's streaming API. One Int adapter and one
 * String adapter, fetched from Moshi when this adapter is built, serve all five properties.
 * fromJson collects each key into a local nullable variable, then checks after endObject that
 * every one was filled before calling the Data constructor. toJson writes the five keys in the
 * same order as the options table.
 */
package com.syvalix.timepass.api.responses.checkAppVersion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    // Parser Options
    private val options = JsonReader.Options.of("build", "platform", "updateType", "url", "versionCode")

    // Parsers
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "build")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): Data {
        var build: Int? = null
        var platform: String? = null
        var updateType: String? = null
        var url: String? = null
        var versionCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The index from selectName follows the order in options: 0 build, 1 platform, 2
                // updateType, 3 url, 4 versionCode. Every branch throws unexpectedNull when the
                // JSON holds null, since no Data property is nullable, and a key seen twice keeps
                // its last value.
                0 -> build = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("build",
                    "build", reader)
                1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                    "platform", reader)
                2 -> updateType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateType",
                    "updateType", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                4 -> versionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
                    "versionCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null, and missingProperty throws naming
        // that property. For example, an object lacking url fails here even if the other four keys
        // parsed.
        return Data(build = build ?: throw Util.missingProperty("build", "build", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            updateType = updateType ?: throw Util.missingProperty("updateType", "updateType", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader))
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("build")
        intAdapter.toJson(writer, value.build)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("updateType")
        stringAdapter.toJson(writer, value.updateType)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("versionCode")
        stringAdapter.toJson(writer, value.versionCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
