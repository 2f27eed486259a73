/*
 * Wraps a paging list's retry call as a no-argument function, used as the retry action after a
 * leaderboard page load fails.
 */
package app.leaderboard2

import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

class RetryFunctionReference(
    private val receiver: LazyPagingItems<LeaderboardData>
) : Function0<Unit> {
    override fun invoke() {
        receiver.retry()
    }
}
