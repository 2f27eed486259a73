/*
 * Converts GameMetaData to and from a JSON object whose keys are the snake_case forms of its five
 * properties. fromJson walks the object once and sends each known key, by its index in the options
 * table, to a shared string or string-list adapter. It records the keys it saw in a bit mask and
 * skips unknown keys. After the object closes, the mask decides between the direct constructor and
 * a reflective one, cached in constructorRef, that applies declared defaults for missing keys.
 * toJson always writes all five keys in table order.
 */
package com.syvalix.timepass.api.responses.belbeZo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GameMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<GameMetaData>() {

    /**
     * Positions in this table are the numbers selectName returns. Reordering the table would send
     * values into the wrong properties unless the when branches change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dark_theme_tournament_banner_bg_colour",
        "hi_tournament_names",
        "en_tournament_names",
        "light_theme_tournament_banner_bg_colour",
        "tournament_supported_type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "darkThemeTournamentBannerBgColour")

    /**
     * One List<String> adapter, built from a parameterized type, serves both name lists.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hiTournamentNames")

    // Cached synthetic constructor that applies default values for missing properties.
    @Volatile
    private var constructorRef: Constructor<GameMetaData>? = null

    /**
     * Capacity 34 equals the output length: 21 for the prefix, 12 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GameMetaData").append(')')
    }

    override fun fromJson(reader: JsonReader): GameMetaData {
        var darkThemeTournamentBannerBgColour: String? = null
        var hiTournamentNames: List<String>? = null
        var enTournamentNames: List<String>? = null
        var lightThemeTournamentBannerBgColour: String? = null
        var tournamentSupportedType: String? = null
        // A bit that is still set marks a property that was not read and keeps its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    darkThemeTournamentBannerBgColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    hiTournamentNames = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    enTournamentNames = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    lightThemeTournamentBannerBgColour = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    tournamentSupportedType = nullableStringAdapter.fromJson(reader)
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
        // -32 means all five low bits are cleared, so every key was seen and the plain constructor
        // can run with the values read, explicit nulls included.
        if (mask == -32) {
            return GameMetaData(
                darkThemeTournamentBannerBgColour = darkThemeTournamentBannerBgColour,
                hiTournamentNames = hiTournamentNames,
                enTournamentNames = enTournamentNames,
                lightThemeTournamentBannerBgColour = lightThemeTournamentBannerBgColour,
                tournamentSupportedType = tournamentSupportedType
            )
        } else {
            // The looked-up signature lists the five property types, then an Int for the mask,
            // then the marker type. This order must match the newInstance arguments below.
            val localConstructor: Constructor<GameMetaData> = this.constructorRef
                ?: GameMetaData::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing the mask lets the constructor keep the default for each property whose bit
            // is still set. The final null fills the marker parameter.
            return localConstructor.newInstance(
                darkThemeTournamentBannerBgColour,
                hiTournamentNames,
                enTournamentNames,
                lightThemeTournamentBannerBgColour,
                tournamentSupportedType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GameMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark_theme_tournament_banner_bg_colour")
        nullableStringAdapter.toJson(writer, value_.darkThemeTournamentBannerBgColour)
        writer.name("hi_tournament_names")
        nullableListOfStringAdapter.toJson(writer, value_.hiTournamentNames)
        writer.name("en_tournament_names")
        nullableListOfStringAdapter.toJson(writer, value_.enTournamentNames)
        writer.name("light_theme_tournament_banner_bg_colour")
        nullableStringAdapter.toJson(writer, value_.lightThemeTournamentBannerBgColour)
        writer.name("tournament_supported_type")
        nullableStringAdapter.toJson(writer, value_.tournamentSupportedType)
        writer.endObject()
    }
}
