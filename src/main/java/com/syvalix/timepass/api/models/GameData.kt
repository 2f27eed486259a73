/*
 * Carries a game's thumbnail, name, slug and uuid, all optional and null by default, read from
 * JSON and passed between Android components as a Parcelable.
 */
package com.syvalix.timepass.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameData(
    @Json(name = "thumbnail") val thumbnail: String? = null,
    @Json(name = "name") val gameName: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "uuid") val gameId: String? = null
):Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Writes four strings in a fixed order; GameDataCreator reads them back in that same order, so
     * adding or moving a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(thumbnail)
        writeString(gameName)
        writeString(slug)
        writeString(gameId)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GameData> = GameDataCreator()
    }

    class GameDataCreator:Parcelable.Creator<GameData>{
        override fun createFromParcel(parcel: Parcel): GameData  = with(parcel){
            return GameData(
                thumbnail = readString(),
                gameName = readString(),
                slug = readString(),
                gameId = readString()
            )
        }

        override fun newArray(size: Int): Array<GameData?>  = arrayOfNulls(size)

    }
}
