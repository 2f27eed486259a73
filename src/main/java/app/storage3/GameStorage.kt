/*
 * Declares the contract for a local game cache. The suspend save methods take API responses or
 * games and persist them, most of them tagged with a language. The non-suspend getters return flow
 * types, most of them taking a page number and a language. The remaining suspend methods change a
 * stored game's favorite, played or premium state, or clear everything.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.OfflineGamesResponse
import com.syvalix.timepass.api.responses.bulkPlayGame.response.BulkPlayGameApiResponse
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import java.io.Serializable
import kotlinx.coroutines.flow.Flow

interface GameStorage {

    suspend fun saveGameFeed(response: GameFeedResponse, language: String)
    suspend fun saveReels(response: GameFeedResponse, language: String)
    suspend fun saveContinuePlaying(response: ContinuePlayingResponse, language: String)
    suspend fun saveGamesInEachCategory(response: GamesInEachCategoryResponse, language: String)
    suspend fun saveCategoryGamesOnFavorite(
        response: CategoryGamesOnFavoriteResponse,
        language: String
    )

    suspend fun saveAllSavedGames(response: AllSavedGamesResponse, language: String)
    suspend fun saveOfflineGames(response: OfflineGamesResponse, language: String)
    /**
     * Unlike the other save methods, this one and saveGames take no language argument.
     */
    suspend fun saveBulkPlayGames(response: BulkPlayGameApiResponse)
    suspend fun saveGames(games: List<Game>)
    suspend fun saveGame(game: Game, language: String)

    /**
     * The only getter that suspends and returns a plain value instead of a flow; its result is
     * typed as Serializable and may be null.
     */
    suspend fun getCachedGame(uuid: String, language: String): Serializable?

    fun getGameFeed(page: Int, language: String): FeedPageFlow
    fun getContinuePlayingGames(page: Int, language: String): ContinuePlayingFlow
    fun getSavedGamesPage(page: Int, category: String, language: String): GamesInEachCategoryFlow
    fun getFavoriteGamesPage(page: Int, language: String): OfflineGamesFlow2
    fun getAllSavedGames(page: Int, language: String): AllSavedGamesFlow
    fun getFavoriteGames(page: Int, language: String): FavoriteCategoryGamesFlow
    fun getOfflineGames(language: String): OfflineGamesFlow
    fun getGameFeedPage(page: Int, language: String): FeedPageFlow
    fun getGame(uuid: String, language: String): GameFlow
    /**
     * Looks a game up by uuid alone, without the language the other lookups take.
     */
    fun getGameByUuidFlow(uuid: String): SingleGameFlow

    /** The expiry of a bought premium game, as stored; null while unknown. */
    fun getExpiresAtFlow(gameId: String): Flow<String?>

    /**
     * Changes only the favorite flag; updateGameState below also sets playedOnce for a given
     * language.
     */
    suspend fun setFavorite(uuid: String, favorite: Boolean)
    suspend fun updateGameState(uuid: String, favorite: Boolean, playedOnce: Boolean, language: String)
    /** Records until when a bought premium game may be played. */
    suspend fun updatePremiumGameExpiry(uuid: String, expiresAt: String)

    /** Marks a downloaded game as no longer played once, which takes it off the offline list. */
    suspend fun deleteSavedGame(uuid: String, playedOnce: Boolean)
    suspend fun deleteAllGames()
}
