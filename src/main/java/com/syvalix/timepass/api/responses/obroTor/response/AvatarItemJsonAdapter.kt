/*
 * Converts AvatarItem to and from a JSON object keyed uuid, image and price. Every property is
 * required and non-null, so fromJson needs no default mask or reflection. It collects values into
 * nullable locals, then, after the object closes, checks that each was seen and calls the
 * constructor directly. One string adapter serves both uuid and image.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvatarItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "image", "price")

    /**
     * Shared by both string properties, uuid and image.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "price")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("AvatarItem").append(')') }

    override fun fromJson(reader: JsonReader): AvatarItem {
        var uuid: String? = null
        var image: String? = null
        var price: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // A JSON null is rejected at once with an exception that names the property
                    // and the reader's path.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                2 -> {
                    // The same null check applies to price, and a non-null value is stored for the
                    // constructor.
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object is read; a duplicate key simply
        // overwrites the earlier value.
        uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        image ?: throw Util.missingProperty("image", "image", reader)
        price ?: throw Util.missingProperty("price", "price", reader)
        return AvatarItem(uuid, image, price)
    }

    override fun toJson(writer: JsonWriter, value_: AvatarItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("uuid")
            // All three names are always written, in the same order as options.
            stringAdapter.toJson(writer, value_.uuid)
            writer.name("image")
            stringAdapter.toJson(writer, value_.image)
            writer.name("price")
            intAdapter.toJson(writer, value_.price)
            writer.endObject()
            return
        }
    }
}
