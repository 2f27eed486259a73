/*
 * Runs RealmGameStorage against a real Realm opened with the storage's schema classes. Pages are
 * written with saveGamesInEachCategory and read back through the getSavedGamesPage and
 * getFavoriteGames flows. Each read takes the first value the flow emits, so the tests check what
 * is stored right after the saves return. Reads are keyed by category id and language. The last
 * test saves one game again under a second language and checks that the English reads leave it
 * out.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Property
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentProperties
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A category page cached by the storage reads back as the offline copy of that category: same
 * games in rank order, and saving the page again replaces its rows instead of adding to them.
 */
class RealmGameStorageTest {

    /**
     * Lists every class the storage writes or reads, because Realm rejects objects whose class is
     * not in the configured schema.
     */
    private val storage = RealmGameStorage(Realm.open(RealmConfiguration.Builder(setOf(
        GameObject::class, GameUpdateObject::class, ParentGameDataRealm::class,
        FavoriteUpdateObject::class, ExperimentRealm::class, ExperimentProperties::class
    )).schemaVersion(7L).build()))

    /**
     * Uses the uuid as both slug and thumbnail base, so each field read back can be traced to its
     * game. The other fields are fixed values.
     */
    private fun game(uuid: String, name: String) = Game(
        name = name, property = Property(thumbnail = "$uuid.png"), slug = uuid, url = null, archiveUrl = null,
        uuid = uuid, favorite = false, orientation = "portrait", offlineSupport = true, lastPlayedTime = null,
        lastFavoriteTime = null, multiplayer = false, isPremium = false, multiplayerConfig = null, deeplink = null,
        premiumConfig = null, scoreSync = null, stateSync = null, leaderboardEnabled = null, bundleSize = 5
    )

    @Test
    fun categoryPageReadsBackInRankOrder() = runBlocking {
        val page = GamesInEachCategoryResponse(
            2, 1, false, Result(listOf(game("g-ludo", "Ludo"), game("g-chess", "Chess")), "Board", "cat-board", null, 2), 1
        )
        storage.saveGamesInEachCategory(page, "en")
        // Saved twice on purpose: the read below must still see two games, not four.
        storage.saveGamesInEachCategory(page, "en")

        // Page 1 of category cat-board, in English.
        val cached = storage.getSavedGamesPage(1, "cat-board", "en").first()

        assertEquals(2, cached.count)
        assertEquals(listOf("Ludo", "Chess"), cached.results.games!!.map { it.name })
        // The thumbnail survives the round trip inside the game's property.
        assertEquals("g-ludo.png", cached.results.games!!.first().property?.thumbnail)
        assertEquals(2, cached.results.templateId)
    }

    /** Of 23 games in tens, page 2 still has a next page: the 3 left on page 3. */
    @Test
    fun secondOfThreePagesHasANextPage() = runBlocking {
        val games = (1..23).map { game("g-$it", "Game $it") }
        storage.saveGamesInEachCategory(GamesInEachCategoryResponse(23, 1, true, Result(games, "Board", "cat-board", null, 2), 3), "en")

        // Only page 2 is read. With 23 games in pages of ten, it holds games 11 to 20.
        assertEquals(true, storage.getSavedGamesPage(2, "cat-board", "en").first().next)
    }

    /** A game stored since in another language drops out of the English pages instead of stalling them. */
    @Test
    fun pagesSkipAGameStoredInAnotherLanguage() = runBlocking {
        storage.saveGamesInEachCategory(GamesInEachCategoryResponse(
            2, 1, false, Result(listOf(game("g-ludo", "Ludo"), game("g-chess", "Chess")), "Board", "cat-board", null, 2), 1
        ), "en")
        // This later save, in a different category under hi, is what removes Chess from the
        // English results below.
        storage.saveGamesInEachCategory(GamesInEachCategoryResponse(1, 1, false, Result(listOf(game("g-chess", "Chess")), "Puzzle", "cat-puzzle", null, 2), 1), "hi")

        // withTimeout fails the test after 5 seconds if the flow never emits, so a stalled query
        // does not hang the run.
        val favorites = withTimeout(5000) { storage.getFavoriteGames(1, "en").first() }
        // The favorites query returns one group holding only Ludo, so it filters by language as
        // well.
        assertEquals(listOf("Ludo"), favorites.results.single().games!!.map { it.name })
        val cached = withTimeout(5000) { storage.getSavedGamesPage(1, "cat-board", "en").first() }
        assertEquals(listOf("Ludo"), cached.results.games!!.map { it.name })
    }
}
