/*
 * Maps a leaderboard entry to its socialId; the companion holds one shared instance to reuse.
 */
package ui.leaderboard

import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

class LeaderboardDataSelector : (LeaderboardData) -> String {
    override fun invoke(data: LeaderboardData): String = data.socialId

    companion object {
        val instance = LeaderboardDataSelector()
    }
}
