// The stand-in backend's coin purchases beside premium games (part of TimepassBackend, which routes
// to it): games looked up by their uuids (the price the consume-coins sheet shows) and voice chat
// for a game, bought with coins for a day. All state is in memory, so what one call changes the
// next call shows.
package backend

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/** Coin purchases over the users and games of [backend]. */
internal class Coins(private val backend: TimepassBackend) {

    /** What voice chat costs in one game, and for how many days one purchase lasts. */
    private val voiceChatCost = 20
    private val voiceChatDays = 1L

    /** Voice chat bought, by user and game, with when it runs out. */
    private val voiceChat = HashMap<Pair<TimepassBackend.User, String>, Instant>()

    /** The answer to [method] on [segments], or null where the path is not one of these. */
    fun route(method: String, segments: List<String>, body: Map<String, Any?>, user: TimepassBackend.User?): TimepassBackend.Reply? = when {
        method == "POST" && segments == listOf("game", "get-games-by-uuids") -> {
            @Suppress("UNCHECKED_CAST")
            val uuids = body["game_uuids"] as? List<String> ?: emptyList()
            TimepassBackend.Reply(200, mapOf("message" to "success", "data" to uuids.mapNotNull { backend.games[it] }.map { backend.game(it) }))
        }
        segments.size == 3 && segments[0] == "reward" && segments[1] == "voice-chat" && segments[2] in backend.games ->
            user?.let { if (method == "POST") buyVoiceChat(it, segments[2]) else voiceChatState(it, segments[2]) }
                ?: TimepassBackend.Reply(401, mapOf("detail" to "Authentication credentials were not provided."))
        else -> null
    }

    private fun hasVoiceChat(user: TimepassBackend.User, game: String) = voiceChat[user to game]?.isAfter(Instant.now()) == true

    private fun voiceChatState(user: TimepassBackend.User, game: String) = TimepassBackend.Reply(200, mapOf(
        "cost" to voiceChatCost, "coin_balance" to user.coins, "is_bought" to hasVoiceChat(user, game),
        "validity" to voiceChatDays, "message" to "success"))

    /** Takes the price from the user's coins; without enough, nothing changes and the answer says so. */
    private fun buyVoiceChat(user: TimepassBackend.User, game: String): TimepassBackend.Reply {
        if (hasVoiceChat(user, game)) return TimepassBackend.Reply(200, mapOf("is_bought" to true))
        if (user.coins < voiceChatCost) return TimepassBackend.Reply(400, mapOf("is_bought" to false, "message" to "Not enough coins"))
        user.changeCoins(-voiceChatCost, "Voice chat: " + backend.games.getValue(game)["name"], "voice_chat")
        voiceChat[user to game] = Instant.now().plus(Duration.ofDays(voiceChatDays)).truncatedTo(ChronoUnit.SECONDS)
        return TimepassBackend.Reply(200, mapOf("is_bought" to true))
    }
}
