/*
 * Converts between GameData and a JSON object with four string keys, mapping "name" to gameName
 * and "uuid" to gameId. fromJson records in a bit mask which keys appeared. When all four appeared
 * it calls the plain constructor; otherwise it calls the default-argument constructor, found by
 * reflection and cached, so absent properties get their defaults. toJson writes all four keys in a
 * fixed order.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameDataJsonAdapter(moshi: Moshi) : JsonAdapter<GameData>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "thumbnail",
            "name",
            "slug",
            "uuid",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "thumbnail")

    /**
     * Filled on the first read with a missing key and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<GameData>? = null

    override fun fromJson(reader: JsonReader): GameData {
        var thumbnail: String? = null
        var gameName: String? = null
        var slug: String? = null
        var gameId: String? = null
        // A cleared bit marks a field that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    // Bits 1, 2 and 3 follow for name, slug and uuid. A repeated key overwrites
                    // the value and leaves the bit cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gameName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    gameId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only "name" and "uuid" leaves 0xfffffff5, which fails this test, so
        // thumbnail and slug keep set bits and take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return GameData(
                thumbnail,
                gameName,
                slug,
                gameId
            )
        }
        // Some fields are missing: use the synthetic constructor so their defaults apply
        val localConstructor: Constructor<GameData> = this.constructorRef
            ?: GameData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            thumbnail,
            gameName,
            slug,
            gameId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GameData?) {
        // Null is rejected here; callers that write a nullable GameData wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.gameId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameData)"
}
