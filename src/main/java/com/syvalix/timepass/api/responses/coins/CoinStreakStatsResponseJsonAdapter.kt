/*
 * Parses and writes CoinStreakStatsResponse, whose four properties are all optional with defaults.
 * fromJson records which keys it actually read in an int bit mask. When all four were read it
 * calls the normal constructor; otherwise it calls the Kotlin-generated defaults constructor,
 * found by reflection and cached, passing the mask so unread properties get their defaults. The
 * two list properties get their own parameterized adapters, while one nullable Int adapter serves
 * both counters.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoinStreakStatsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinStreakStatsResponse>() {

    @Volatile
    private var constructorRef: Constructor<CoinStreakStatsResponse>? = null

    // Parser Options
    private val options = JsonReader.Options.of("current_streak_days", "coin_balance", "streak_metadata", "streak_configuration")

    // Parsers
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentStreakDays")
    private val streakMetadataAdapter = moshi.adapter<List<StreakMetadataItem>>(Types.newParameterizedType(List::class.java,
            StreakMetadataItem::class.java), emptySet(), "streakMetadata")
    private val streakConfigurationAdapter = moshi.adapter<List<StreakConfigurationItem>>(Types.newParameterizedType(List::class.java,
            StreakConfigurationItem::class.java), emptySet(), "streakConfiguration")

    override fun fromJson(reader: JsonReader): CoinStreakStatsResponse {
        // A set bit marks a property that was not read and takes its default value
        var mask = -1
        var currentStreakDays: Int? = null
        var coinBalance: Int? = null
        var streakMetadata: List<StreakMetadataItem>? = null
        var streakConfiguration: List<StreakConfigurationItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is kept as null, yet the bit is still cleared because the key
                    // was present.
                    currentStreakDays = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    coinBalance = intAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    streakMetadata = streakMetadataAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    streakConfiguration = streakConfigurationAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was read, so no default is
        // needed.
        if (mask == -16) {
            return CoinStreakStatsResponse(
                currentStreakDays = currentStreakDays,
                coinBalance = coinBalance,
                streakMetadata = streakMetadata,
                streakConfiguration = streakConfiguration)
        }
        // The signature is the four property types followed by the int mask and the
        // DefaultConstructorMarker that Kotlin adds to its synthetic defaults constructor. The
        // lookup runs on the first partial object, and later calls reuse constructorRef.
        val constructor = constructorRef ?: CoinStreakStatsResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: with only coin_balance present, mask is -1 and not 2, which is -3. Bits 0, 2
        // and 3 stay set, so currentStreakDays, streakMetadata and streakConfiguration take their
        // declared defaults. The trailing null fills the marker parameter.
        return constructor.newInstance(currentStreakDays, coinBalance, streakMetadata, streakConfiguration, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CoinStreakStatsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_streak_days")
        intAdapter.toJson(writer, value.currentStreakDays)
        writer.name("coin_balance")
        intAdapter.toJson(writer, value.coinBalance)
        writer.name("streak_metadata")
        streakMetadataAdapter.toJson(writer, value.streakMetadata)
        writer.name("streak_configuration")
        streakConfigurationAdapter.toJson(writer, value.streakConfiguration)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoinStreakStatsResponse)"
}
