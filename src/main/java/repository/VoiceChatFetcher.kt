/*
 * Fetches voice chat data, sending chatId as the gameId parameter.
 */
package repository

class VoiceChatFetcher(
    private val repository: TimepassRepository,
    private val chatId: String,
) {
    suspend fun fetch() = repository.api.getVoiceChat(
      gameId = chatId,
    )
}
