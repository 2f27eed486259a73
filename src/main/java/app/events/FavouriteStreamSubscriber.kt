/*
 * Keeps the view model's savedGames in step with svgRepository's saved-games flow, skipping
 * results without a game and repeated uuids; an upstream failure sets an empty list instead.
 */
package app.events

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FavouriteStreamSubscriber(private val viewModel: BaseViewModel) {
    suspend fun subscribe() {
        val observable =
            viewModel.svgRepository.getSavedGamesFlow()
        observable.catch {
            viewModel.savedGames.value = emptyList()
        }.collect { paginated ->
            val games = paginated.results
                .mapNotNull { it.game }
            // Keep only the first occurrence of each game
            val deduped = mutableListOf<Game>().apply {
                // Null uuids share one key, so only the first game with a null uuid is kept.
                val seen = mutableSetOf<String?>()
                games.forEach {
                    if (seen.add(it.uuid)) add(it)
                }
            }
            viewModel.savedGames.value = deduped
        }
    }
}
