/*
 * Converts Avatar to and from a JSON object keyed image and uuid, using one nullable string
 * adapter for both. fromJson records in a bitmask which keys appeared. If both did, it calls the
 * constructor directly; otherwise a cached reflective constructor lets the mask select the
 * defaults.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvatarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Avatar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<Avatar>? = null

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Avatar").append(')') }

    override fun fromJson(reader: JsonReader): Avatar {
        var image: String? = null
        var uuid: String? = null

        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is image and bit 1 is uuid, matching the parameter order.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // For example, {"image":"a"} gives -1 and ~1 = -2, not -4, so the reflective path below
        // fills uuid with its default null.
        if (mask0 == -4) {
            return Avatar(image, uuid)
        }

        val localConstructor: Constructor<Avatar> = this.constructorRef ?: Avatar::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        val instance: Avatar = localConstructor.newInstance(image, uuid, mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: Avatar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("image")
            // Null fields are written or skipped according to the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, value_.image)
            writer.name("uuid")
            nullableStringAdapter.toJson(writer, value_.uuid)
            writer.endObject()
            return
        }
    }
}
