/*
 * Holds tournament display data: banner colours for the dark and light themes, two lists of
 * tournament names and a supported-type string, all optional. It is read from JSON by key and sent
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the five fields in the same positional order.
 */
package com.syvalix.timepass.api.responses.belbeZo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameMetaData (
    @Json(name = "dark_theme_tournament_banner_bg_colour") val darkThemeTournamentBannerBgColour : String? = null,

    @Json(name = "hi_tournament_names") val hiTournamentNames : List<String>? = null,

    @Json(name = "en_tournament_names") val enTournamentNames : List<String>? = null,

    @Json(name = "light_theme_tournament_banner_bg_colour") val lightThemeTournamentBannerBgColour : String? = null,

    @Json(name = "tournament_supported_type") val tournamentSupportedType : String? = null
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(darkThemeTournamentBannerBgColour)
            // The lists are written with writeStringList and read back with createStringArrayList,
            // a matching pair in the Parcel format, so a null list comes back as null rather than
            // as an empty list.
            writeStringList(hiTournamentNames)
            writeStringList(enTournamentNames)
            writeString(lightThemeTournamentBannerBgColour)
            writeString(tournamentSupportedType)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GameMetaData?> = object : Parcelable.Creator<GameMetaData?> {
            override fun createFromParcel(parcel: Parcel): GameMetaData {
                return GameMetaData(
                    darkThemeTournamentBannerBgColour = parcel.readString(),
                    hiTournamentNames = parcel.createStringArrayList(),
                    enTournamentNames = parcel.createStringArrayList(),
                    lightThemeTournamentBannerBgColour = parcel.readString(),
                    tournamentSupportedType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GameMetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
