/*
 * Acts on the result of entering a tournament. Success builds a parameter map with the game, the
 * tournament and voice chat data, records success, opens the game screen in fragment_container and
 * dismisses the dialog. Error records failure, shows a toast and dismisses the dialog. Both paths
 * require tournamentJson to be non-null. Unlike the premium path, success does not reload user
 * details.
 */
package app.coins

import android.widget.Toast
import network.ApiResult
import com.syvalix.timepass.api.responses.tournament.EnterTournamentResponse
import app.events.OneShotEvent
import com.syvalix.timepass.R

class TournamentPaymentObserver(
    private val fragment: ConsumeCoinsFragment
) : (OneShotEvent<ApiResult<EnterTournamentResponse>>) -> Unit {

    override operator fun invoke(event: OneShotEvent<ApiResult<EnterTournamentResponse>>) {

        val result = event.getContentIfNotHandled() ?: return

        when (result) {

            is ApiResult.Success -> {

                // gameFrom, SEGMENT_NAME and categoryName are fixed strings, and TOURNAMENT_MODE
                // is always true here. TOURNAMENT_MAX_ATTEMPTS carries tournamentCost and
                // TOURNAMENT_TIME_PERIOD carries tournamentLimit, so renaming either side must
                // keep these pairings.
                val params =
                    hashMapOf<String, Any?>(
                        "gameJsonObject" to fragment.gameJson,
                        "tournamentJsonObject" to fragment.tournamentJson,
                        "gameFrom" to "Tournament",
                        "SEGMENT_NAME" to "Tournament",
                        "categoryName" to "Tournament Game",
                        "roomId" to fragment.voiceChatRoomId,
                        "USE_COIN_FOR" to fragment.useCoinFor,
                        "VOICE_CHAT_COST" to fragment.voiceChatCost,
                        "TOURNAMENT_MODE" to true,
                        "TOURNAMENT_ADS" to fragment.tournamentEnabled,
                        "TOURNAMENT_ID" to fragment.tournamentId,
                        "TOURNAMENT_TYPE" to fragment.tournamentType,
                        "TOURNAMENT_MAX_ATTEMPTS" to fragment.tournamentCost,
                        "TOURNAMENT_TIME_PERIOD" to fragment.tournamentLimit
                    )

                // The !! throws a NullPointerException if tournamentJson is null, and it does so
                // before any navigation happens.
                fragment.trackTournamentEvent(
                    "PAYMENT_SUCCESS",
                    fragment.tournamentJson!!
                )

                fragment.navigationProvider.showGameFragment(
                    containerId = R.id.fragment_container,
                    data = params
                )

                fragment.dialog?.dismiss()
            }

            is ApiResult.Error -> {

                // A null tournamentJson throws here as well, and then neither the toast nor the
                // dismiss runs.
                fragment.trackTournamentEvent(
                    "PAYMENT_FAILED",
                    fragment.tournamentJson!!
                )

                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.transaction_failed),
                    Toast.LENGTH_SHORT
                ).show()

                fragment.dialog?.dismiss()
            }

            is ApiResult.Loading -> Unit
        }
    }
}
