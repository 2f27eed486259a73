/*
 * Function object that maps each leaderboard entry to its social id string.
 */
package app.leaderboard2

import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

object NameSelector : (LeaderboardData) -> String {

    override fun invoke(element: LeaderboardData): String {
        return element.socialId
    }
}
