/*
 * Converts MetaData to and from JSON with Moshi, matching each JSON key to a field by its position
 * in options. fromJson reads keys in any order and records in a bitmask which ones appeared. When
 * all five appeared it uses the plain constructor; otherwise it uses Kotlin's default-argument
 * constructor, looked up by reflection once and then cached. toJson emits all five keys in a fixed
 * order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "LocalVariableName",
    "RedundantVisibilityModifier", "PropertyName", "RedundantModalityModifier", "RedundantUnitReturnType",
    "SpellCheckingInspection", "LocalVariableName")
class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {
    /**
     * The index of each name here is both its when branch in fromJson and its mask bit (1 shl
     * index), so reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dark_theme_tournament_banner_bg_colour",
            "hi_tournament_names", "en_tournament_names", "light_theme_tournament_banner_bg_colour",
            "tournament_supported_type")

    /**
     * Shared by all three string fields; the label names only the first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "darkThemeTournamentBannerBgColour")

    /**
     * Shared by both tournament name lists.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hiTournamentNames")

    /**
     * Set on the first fromJson call that has missing keys; later such calls reuse it instead of
     * repeating the getDeclaredConstructor lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MetaData>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MetaData").append(')')
    }

    override fun fromJson(reader: JsonReader): MetaData {
        var darkThemeTournamentBannerBgColour: String? = null
        var hiTournamentNames: List<String>? = null
        var enTournamentNames: List<String>? = null
        var lightThemeTournamentBannerBgColour: String? = null
        var tournamentSupportedType: String? = null
        // Starts with every bit set, and each key read clears its bit, so bits still set mark
        // fields left absent. A key given as JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    darkThemeTournamentBannerBgColour = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    hiTournamentNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    enTournamentNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    lightThemeTournamentBannerBgColour = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    tournamentSupportedType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, meaning all five keys were seen. Example: if only
        // hi_tournament_names is present, the mask is -1 and not 2 = -3, so the else branch runs.
        return if (mask0 == -32) {
            MetaData(
                darkThemeTournamentBannerBgColour = darkThemeTournamentBannerBgColour,
                hiTournamentNames = hiTournamentNames,
                enTournamentNames = enTournamentNames,
                lightThemeTournamentBannerBgColour = lightThemeTournamentBannerBgColour,
                tournamentSupportedType = tournamentSupportedType
            )
        } else {
            // The signature is the five fields, then an int mask and a DefaultConstructorMarker,
            // which is the shape Kotlin generates for a constructor with default arguments.
            val localConstructor: Constructor<MetaData> = this.constructorRef ?:
            MetaData::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, List::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 make the constructor use each absent field's default, null, in
            // place of the argument passed; the marker argument is always null.
            localConstructor.newInstance(
                darkThemeTournamentBannerBgColour,
                hiTournamentNames,
                enTournamentNames,
                lightThemeTournamentBannerBgColour,
                tournamentSupportedType,
                mask0,
                null
            )
        }
    }

    /**
     * A null MetaData is rejected; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark_theme_tournament_banner_bg_colour")
        nullableStringAdapter.toJson(writer, value.darkThemeTournamentBannerBgColour)
        writer.name("hi_tournament_names")
        nullableListOfStringAdapter.toJson(writer, value.hiTournamentNames)
        writer.name("en_tournament_names")
        nullableListOfStringAdapter.toJson(writer, value.enTournamentNames)
        writer.name("light_theme_tournament_banner_bg_colour")
        nullableStringAdapter.toJson(writer, value.lightThemeTournamentBannerBgColour)
        writer.name("tournament_supported_type")
        nullableStringAdapter.toJson(writer, value.tournamentSupportedType)
        writer.endObject()
    }
}
