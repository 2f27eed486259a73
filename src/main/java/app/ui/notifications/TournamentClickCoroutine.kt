/*
 * Loads the tournament named in a notification's metadata. If it is found, the code opens either
 * its leaderboard, marked as a past tournament, or the live tournament screen, passing the
 * tournament serialised to JSON in both cases.
 */
package app.ui.notifications

import app.events.TimeUtils.getRemainingTime
import com.google.gson.Gson
import com.syvalix.timepass.api.responses.notification.NotificationItem

/**
 * Coroutine: fetches the tournament of a clicked notification
 * and navigates to the appropriate tournament screen.
 */
class TournamentClickCoroutine(
    private val fragment: NotificationsFragment,
    private val tournamentItem: NotificationItem,
) {
    suspend operator fun invoke() {
        // A missing tournament id is sent as an empty string, and a null result ends the click
        // with no navigation.
        val tournament = fragment.baseViewModel.getTournamentById(
            tournamentItem.metaData?.tournamentId ?: "",
        )
        if (tournament != null) {
            val tournamentJsonObject = Gson().toJson(tournament)
            val bundle = hashMapOf<String, Any?>(
                "tournamentJsonObject" to tournamentJsonObject,
            )

            // A null end date makes this comparison false, so such a tournament is treated as
            // live.
            if (tournament.endDate?.let { getRemainingTime(it) } == "Ended") {
                val gameId = tournament.game?.gameId ?: ""
                val gameName = tournament.game?.gameName ?: ""
                val deepLink = tournament.link ?: ""
                // A missing game id, game name or link becomes an empty string in the leaderboard
                // arguments.
                val bundle1 = hashMapOf<String, Any?>(
                    "gameId" to gameId,
                    "gameName" to gameName,
                    "Deep Link" to deepLink,
                    "tournamentJsonObject" to tournamentJsonObject,
                    "IS_PAST_TOURNAMENT" to true,
                )
                fragment.navigationProvider.showTournamentLeaderboard(bundle1)
            } else {
                fragment.navigationProvider.openLiveTournament(bundle)
            }
        }
    }
}
