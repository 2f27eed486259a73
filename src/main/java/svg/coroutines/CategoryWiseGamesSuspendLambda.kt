/*
 * Emits one page of a category's games fetched from the API and cached locally, or replays the
 * stored page when the server returns no body or the call throws.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<GamesInEachCategoryResponse>.CategoryWiseGamesSuspendLambda(
    repository: SvgRepositoryImpl,
    categoryName: String,
    page: Int,
    locale: String
) {
    try {

        val response =
            repository.apiService.getCategoryGamesByUuid(categoryName, page, locale).body()

        if (response != null) {

            // Saving before emitting means the cache already holds the page even if collection
            // stops at the emit below.
            repository.localDataSource.saveGamesInEachCategory(response, locale)
            emit(response)

        } else {
            // No body from the server: fall back to the locally stored games
            emitAll(repository.localDataSource.getSavedGamesPage(page, categoryName, locale))
        }

    } catch (exception: Exception) {

        emitAll(repository.localDataSource.getSavedGamesPage(page, categoryName, locale))

    }
}
