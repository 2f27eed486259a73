/*
 * Builds the argument map that launches a game in challenge mode and hands it, with the main
 * container id, to the host's showGameFragment.
 */
package app.navigation

import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge

internal class ShowChallengeVersesScreen(
    private val host: NavigationProviderImpl,
    private val game: Game,
    private val challenge: Challenge
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        // The game travels as a Gson JSON string, while the challenge is passed as the object
        // itself; both source labels carry the same text.
        val arguments = hashMapOf(
            "gameJsonObject".to(Gson().toJson(game)),
            "gameFrom".to("Challenge Verses Screen"),
            "SEGMENT_NAME".to("Challenge Verses Screen"),
            "CHALLENGE_MODE".to(true),
            "CHALLENGE_DATA" to challenge
        )

        host.showGameFragment(containerId, arguments)
    }
}
