/*
 * Holds one challenge's outcome: fee, reward, game and both players' data. It is Parcelable so it
 * can travel between Android components.
 */
package com.syvalix.timepass.api.responses.challenges.result

import android.os.Parcelable
import com.syvalix.timepass.api.responses.challenges.ChallengeGame
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ChallengeResult(
    @Json(name = "entry_fee") val entryFee: Int,
    val game: ChallengeGame,
    @Json(name = "player1_data") val player1Data: PlayerData,
    @Json(name = "player2_data") val player2Data: PlayerData,
    val reward: Int,
) : Parcelable {
    // Returns the player with the given social id first and the other player second.
    fun orderPlayers(mySocialId: String): Pair<PlayerData, PlayerData> {
        // When mySocialId matches neither player, player2Data comes first. When both players share
        // it, player1Data comes first.
        return if (mySocialId == player1Data.socialId) player1Data to player2Data
        else player2Data to player1Data
    }
}
