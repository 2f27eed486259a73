/*
 * Converts StreakConfigurationItem to and from a JSON object with the keys coins, days and id. The
 * two Int keys share one nullable Int adapter, and id uses a nullable String adapter. Each key
 * that is read clears its bit in a mask. A complete object goes to the primary constructor; a
 * partial one goes to the defaults constructor, which is found once by reflection and cached.
 * toJson always writes coins, days and id in that order.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class StreakConfigurationItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreakConfigurationItem>() {
    /**
     * The selectName indices 0, 1 and 2 follow this order and must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coins", "days", "id")

    /**
     * This adapter is shared by coins and days.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "coins")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef:
            Constructor<StreakConfigurationItem>? = null

    override fun fromJson(reader: JsonReader): StreakConfigurationItem {
        var int: Int? = null
        var int2: Int? = null
        var string: String? = null
        reader.beginObject()
        // Bit 0 stands for coins, bit 1 for days and bit 2 for id. Example: an object holding only
        // id gives -1 and ~4 = -5, so coins and days take their defaults, both declared as null.
        var iValue = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    int = nullableIntAdapter.fromJson(reader)
                    iValue = iValue and 1.inv()
                }

                1 -> {
                    int2 = nullableIntAdapter.fromJson(reader)
                    iValue = iValue and 2.inv()
                }

                2 -> {
                    string = nullableStringAdapter.fromJson(reader)
                    iValue = iValue and 4.inv()
                }

                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 were cleared, so all three keys appeared.
        if (iValue == -8) {
            return StreakConfigurationItem(int, int2, string)
        } else {
            var constructorMy =
                constructorRef
            if (constructorMy == null) {
                // The parameter types must match the constructor's declaration order, followed by
                // the mask and the marker type. If two threads race, both may store an equivalent
                // constructor.
                val constructor =
                    StreakConfigurationItem::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
                constructorMy = constructor
            }
            val return_ = constructorMy.newInstance(
                int,
                int2,
                string,
                iValue,
                null
            )
            return return_
        }
    }

    override fun toJson(writer: JsonWriter, value: StreakConfigurationItem?) {
        // Null input is rejected instead of being emitted as JSON null.
        value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("coins")
        nullableIntAdapter.toJson(writer, value.coins)
        writer.name("days")
        nullableIntAdapter.toJson(writer, value.days)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(" + "StreakConfigurationItem" + ')'
}
