/*
 * Reads and writes AvailableOptionItem as a JSON object with the keys artist, name, thumbnail, url
 * and is_default. fromJson matches each key against a fixed options table, decodes its value with
 * a shared nullable adapter and clears one mask bit for each key it reads. When the object closes,
 * the mask picks either the plain constructor or a cached reflective constructor that fills in
 * defaults for keys it never saw. toJson writes all five keys in the same order every time.
 */
package com.syvalix.timepass.api.responses.belbeZo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AvailableOptionItemJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableOptionItem>() {

    /**
     * The index order here matches the when branches in fromJson, so artist is 0 and is_default is
     * 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("artist", "name", "thumbnail", "url", "is_default")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "artist")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    // Cached synthetic constructor that applies default values for missing properties.
    @Volatile
    private var constructorRef: Constructor<AvailableOptionItem>? = null

    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AvailableOptionItem").append(')')
    }

    override fun fromJson(reader: JsonReader): AvailableOptionItem {
        var artist: String? = null
        var name: String? = null
        var thumbnail: String? = null
        var url: String? = null
        var isDefault: Boolean? = null
        // A bit that is still set marks a property that was not read and keeps its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    artist = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown key: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so all five keys were present and every value,
        // even an explicit null, counts as read. If is_default is absent, bit 0x10 stays set and
        // mask is -16. The other branch then lets the constructor apply the default false instead
        // of the local null.
        if (mask == -32) {
            return AvailableOptionItem(
                artist = artist,
                name = name,
                thumbnail = thumbnail,
                url = url,
                isDefault = isDefault
            )
        } else {
            // The reflective lookup runs only when no constructor is cached yet. Its trailing Int
            // parameter receives the mask, and the marker parameter receives null in the call
            // below.
            val localConstructor: Constructor<AvailableOptionItem> = this.constructorRef
                ?: AvailableOptionItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(artist, name, thumbnail, url, isDefault, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvailableOptionItem?) {
        // A null item is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        nullableStringAdapter.toJson(writer, value_.artist)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("is_default")
        nullableBooleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }
}
