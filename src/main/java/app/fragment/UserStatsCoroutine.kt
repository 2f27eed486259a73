/*
 * Loads profile stats for a social id and saves tournaments won and challenges won to the data
 * store.
 */
package app.fragment

import android.util.Log
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel

internal suspend fun ProfileViewModel.loadUserStats(socialId: String) {
    try {
        val profileStatsResponse = apiService.getProfileStats(socialId)
        // A missing body throws here and is caught below, so nothing is saved and only a log entry
        // is written.
        val stats = profileStatsResponse.body()!!.data
        dataStore.saveTournamentsAndChallengesWon(stats.tournamentsWon, stats.challengesWon)
    } catch (e: Exception) {
        Log.e("TAG", "getUserStats: ", e)
    }
}
