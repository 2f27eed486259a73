/*
 * Wraps a paging list's refresh call as a no-argument function, so a UI callback can reload the
 * leaderboard from scratch.
 */
package app.leaderboard2

import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

class RefreshFunctionReference(
    private val receiver: LazyPagingItems<LeaderboardData>
) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
