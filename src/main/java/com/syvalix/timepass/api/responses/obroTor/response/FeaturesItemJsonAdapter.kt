/*
 * Converts FeaturesItem to and from JSON with the keys "id", "label", "type" and "value". Every
 * property has a Kotlin default, so fromJson records in a bitmask which keys it saw. When all four
 * appear, it calls the normal constructor. Otherwise it reflectively calls the Kotlin defaults
 * constructor, so missing properties take their declared defaults. That constructor is cached for
 * later calls.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FeaturesItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturesItem>() {

    /**
     * Volatile so a constructor found on one thread is seen by others. Two threads may both look
     * it up, which only repeats the same result.
     */
    @Volatile
    private var constructorRef: Constructor<FeaturesItem>? = null

    private val nullableStringAtAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * With Any, Moshi produces maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAtAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "value")

    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "type", "value")


    override fun toString(): String = "GeneratedJsonAdapter(FeaturesItem)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeaturesItem {


        reader.beginObject()
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1
        var id: String? = null
        var label: String? = null
        var type: String? = null
        var value: Any? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    id = nullableStringAtAdapter.fromJson(reader)
                    // Bit 0 is id, 1 is label, 2 is type and 3 is value. Clearing a bit marks the
                    // key as present, even when its JSON value was null.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    label = nullableStringAtAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    type = nullableStringAtAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    value = nullableAnyAtAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -16 means bits 0 to 3 are all cleared, so every key was present and no default is
        // needed.
        if (mask0 == -16) {
            return FeaturesItem(
                id = id,
                label = label,
                type = type,
                value = value,
            )
        }
        // Some properties were missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<FeaturesItem> = this.constructorRef
            ?: FeaturesItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Set bits in mask0 tell the defaults constructor which arguments to replace with
        // defaults. For example, with only "id" present, mask0 is -2, so label, type and value
        // take their defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, label, type, value, mask0, null)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeaturesItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        nullableStringAtAdapter.toJson(writer, value.id)

        writer.name("label")
        nullableStringAtAdapter.toJson(writer, value.label)

        writer.name("type")
        nullableStringAtAdapter.toJson(writer, value.type)

        writer.name("value")
        nullableAnyAtAdapter.toJson(writer, value.value)

        writer.endObject()
    }
}
