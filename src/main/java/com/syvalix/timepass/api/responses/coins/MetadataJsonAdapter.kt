/*
 * Converts Metadata to and from a JSON object with five keys: type, message, validity, game_id and
 * streak_id. fromJson reads each recognised key through a nullable String or Int adapter and
 * clears one bit per key in a mask. It then calls the primary constructor when all five were seen,
 * or the cached defaults constructor with that mask when some were missing. toJson writes all five
 * keys in option order.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metadata>() {
    /**
     * The selectName indices 0 to 4 follow this order, and the when branches in fromJson rely on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "message",
        "validity",
        "game_id",
        "streak_id")

    /**
     * A single adapter is shared by the four string keys: type, message, game_id and streak_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "validity")

    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    override fun fromJson(reader: JsonReader): Metadata {
        var string: String? = null
        var string2: String? = null
        var int: Int? = null
        var string3: String? = null
        var string4: String? = null
        reader.beginObject()
        // Bits 0 to 4 stand for the five keys in option order, and each bit is cleared when its
        // key is read, even if the value is null. Example: with only type and game_id present, -1
        // and ~1 and ~8 = -10. Bits 1, 2 and 4 stay set, so message, validity and streak_id take
        // their defaults, which Metadata declares as null.
        var iValue = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    string = nullableStringAdapter.fromJson(reader)
                    iValue = iValue and 1.inv()
                }

                1 -> {
                    string2 = nullableStringAdapter.fromJson(reader)
                    iValue = iValue and 2.inv()
                }

                2 -> {
                    int = nullableIntAdapter.fromJson(reader)
                    iValue = iValue and 4.inv()
                }

                3 -> {
                    string3 = nullableStringAdapter.fromJson(reader)
                    iValue = iValue and 8.inv()
                }

                4 -> {
                    string4 = nullableStringAdapter.fromJson(reader)
                    iValue = iValue and 16.inv()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // payload do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means all five bits were cleared.
        if (iValue == -32) {
            return Metadata(string, string2, int, string3, string4)
        } else {
            var constructorMy = constructorRef
            if (constructorMy == null) {
                // The lookup needs the five value types in declaration order, then the int mask
                // and the marker type. The result is stored in the volatile field so that later
                // reads can reuse it.
                val constructor =
                    Metadata::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
                constructorMy = constructor
            }
            val return_ = constructorMy.newInstance(
                string,
                string2,
                int,
                string3,
                string4,
                iValue,
                null
            )
            return return_
        }
    }

    override fun toJson(writer: JsonWriter, value: Metadata?) {
        // Null input throws; only a nullSafe wrapper lets a null value be written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("validity")
        nullableIntAdapter.toJson(writer, value.validity)
        writer.name("game_id")
        nullableStringAdapter.toJson(writer, value.gameId)
        writer.name("streak_id")
        nullableStringAdapter.toJson(writer, value.streakId)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "Metadata" + ')'
}
