package app.leaderboard2

import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

/**
 * Key selector for leaderboard list items
 */
object LeaderboardDataSelector : (LeaderboardData) -> String {

    /**
     * Returns the entry's social id
     */
    override fun invoke(tournamentData: LeaderboardData): String {
        // The social id is what keys the items, so it has to be unique across the list.
        return tournamentData.socialId
    }

}
