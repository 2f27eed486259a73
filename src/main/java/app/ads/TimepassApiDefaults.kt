package app.ads

import com.syvalix.timepass.app.data.leaderboard.UserRankResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Response

/**
 * TimepassApiService calls as the game leaderboard calls them: with a mask that says which of the
 * optional query parameters keep their declared defaults (bit 1 the tournament, bit 2 the start
 * date, bit 3 the end date), as Kotlin's default arguments mark them.
 */
object TimepassApiDefaults {
    /**
     * The user's rank on [gameId]'s board. With all date bits set that is the all-time rank
     * (getUserRank's whole-range defaults); a start date not defaulted is the last seven days, as
     * LeaderboardPagingSource's weekly pages count them, and an end date not defaulted is open.
     */
    suspend fun getUserRankWithDefaults(api: TimepassApiService, gameId: String, tournamentId: String?, defaults: Int): Response<UserRankResponse> {
        val startDate = if (defaults and 4 != 0) "1990-01-01" else
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L))
        val endDate = if (defaults and 8 != 0) "2898-01-01" else null
        return api.getUserRank(gameId, tournamentId, startDate, endDate)
    }
}
