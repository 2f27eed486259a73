/*
 * Handles voice chat fetch events. If the voice chat is already bought, it marks the view model
 * ready and starts the game. Otherwise it opens the coin-spending screen with the game, the voice
 * chat cost and its validity. Loading results, error results and events with no content lead to no
 * action.
 */
package app.webview

import com.syvalix.timepass.api.responses.rewards.GetVoiceChat
import app.events.OneShotEvent
import network.ApiResult

class VoiceChatResultHandler(
    private val fragment: GameFragment
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val voiceChat =
            (event as OneShotEvent<*>).getContentIfNotHandled()
        if (voiceChat == null) {
            return
        }
        when {
            voiceChat is ApiResult.Loading<*> -> {
                return
            }
            voiceChat is ApiResult.Success<*> -> {
                val voiceChatObj = voiceChat.data as GetVoiceChat?
                if (voiceChatObj?.isBought == true) {
                    // The ready flag is set before the game starts.
                    fragment.webViewModel.isReady = true
                    GameFragment.onGameStarted(fragment)
                } else {
                    // A missing cost or validity is sent as 0, so with a null payload the screen
                    // receives 0 for both.
                    val cost = voiceChatObj?.cost ?: 0
                    val validity = voiceChatObj?.validity ?: 0
                    val gameJsonPair = "gameJsonObject" to fragment.gameJsonObject
                    fragment.navigationProvider.showConsumeCoinFragment(
                        hashMapOf(
                            gameJsonPair,
                            "USE_COIN_FOR" to "BUY_VOICE_CHAT",
                            "VOICE_CHAT_COST" to cost,
                            "VOICE_CHAT_VALIDITY" to validity
                        )
                    )
                }
            }
            voiceChat is ApiResult.Error<*> -> {
            }
        }
    }
}
