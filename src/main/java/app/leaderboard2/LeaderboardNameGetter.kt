/*
 * Function object that returns a leaderboard entry's socialId as its name.
 */
package app.leaderboard2

import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

object LeaderboardNameGetter : (LeaderboardData) -> String {

    override fun invoke(item: LeaderboardData): String {
        return item.socialId
    }
}
