/*
 * Keeps game data in a Realm database behind the GameStorage interface. The save methods take
 * server responses and convert each game with GameObjectMapper. They then insert or replace rows
 * with UpdatePolicy.ALL inside realm.write, carrying over the stored played-once flag and, in
 * several of them, any favorite change not yet synced. The read methods build Realm queries
 * filtered by uuid, language, category or subcategory and turn them into change flows with asFlow.
 * Most of them hand the flow, often with this storage and a page number, to a wrapper flow type.
 * The shared rows are GameObject for games, GameUpdateObject for play records,
 * FavoriteUpdateObject for favorite changes with a synced flag, and ParentGameDataRealm for a
 * game's rank within a category and subcategory; computePage splits an item count into pages of
 * ten.
 */
package app.storage3

import android.util.Log
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.OfflineGamesResponse
import com.syvalix.timepass.api.responses.bulkPlayGame.request.GameUpdate
import com.syvalix.timepass.api.responses.bulkPlayGame.response.BulkPlayGameApiResponse
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

/**
 * Holds no state besides the given Realm, so all persistence goes through it; each realm.write
 * call suspends until its transaction is committed.
 */
class RealmGameStorage constructor(val realm: Realm): GameStorage {

    // uuid -> played-once flag of every stored game
    fun getExistingGamesMap(): LinkedHashMap<String, Boolean> {
        // TRUEPREDICATE matches every GameObject, and rows without a uuid are skipped. If two rows
        // share a uuid, the one found later wins in toMap.
        return realm.query(GameObject::class, "TRUEPREDICATE")
            .find()
            .mapNotNull { game ->
                game.uuid?.let { it to game.playedOnce }
            }.toMap(LinkedHashMap())
    }

    // uuid -> favorite value of every favorite change not yet synced
    fun getExistingUpdateFavoriteObjectsMap(): LinkedHashMap<String, Boolean> {
        // Only pending changes are kept, and each value is the locally chosen favorite flag.
        // Rows with a null uuid or favorite flag are dropped before the non-null assertions.
        return realm.query(FavoriteUpdateObject::class, "TRUEPREDICATE")
                .find().filter { it.uuid != null && it.isFavorite != null && it.isSynced == false }.map { it.uuid!! to it.isFavorite!! }
                .toMap(LinkedHashMap())
    }

    /**
     * A uuid not yet stored defaults to not played.
     */
    override suspend fun saveOfflineGames(offlineGames: OfflineGamesResponse, language: String) {
        realm.write {
            // This is read in the same write as the new rows, so a game already played once keeps
            // that flag after the server copy replaces it.
            val playedUuids = getExistingGamesMap()
            offlineGames.results.forEach { raw ->
                val previouslyPlayed = playedUuids[raw.uuid] ?: false
                // The language argument overwrites whatever language the mapper set, so the row is
                // filed under the requested language.
                copyToRealm(GameObjectMapper.toGameObject(raw, previouslyPlayed).apply { this.language = language }, UpdatePolicy.ALL)
            }
        }
    }

    override suspend fun saveCategoryGamesOnFavorite(response: CategoryGamesOnFavoriteResponse, language: String) {
        realm.write {
            val playedUuids = getExistingGamesMap()
            val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()
            // The writer is invoked on the write's MutableRealm, so whatever it stores belongs to
            // this transaction.
            CategoryGamesWriter(response, playedUuids, favoriteUpdateObjects, language)(this)
        }
    }

    override fun getContinuePlayingGames(page: Int, language: String): ContinuePlayingFlow {
        // Only play records tagged with the language match, newest lastPlayedAt first. The unpaged
        // flow is handed with page and language to ContinuePlayingFlow.
        val gameFeed = realm.query(
            GameUpdateObject::class,
            "language = $0",
            language
        )
            .sort(
                "lastPlayedAt",
                Sort.DESCENDING
            ).asFlow()
        return ContinuePlayingFlow(gameFeed, this, page, language)
    }

    override fun getGameByUuidFlow(uuid: String): SingleGameFlow {
        // first() narrows the query to one object, so the flow emits whenever that game appears,
        // changes or is deleted. No language filter is applied, so among copies stored under
        // several languages the first match is watched.
        val gameFlow =  realm.query(
            GameObject::class,
            "uuid == $0",
            uuid
        ).first().asFlow()
        return SingleGameFlow(gameFlow)
    }

    override suspend fun updatePremiumGameExpiry(gameUuid: String, expiresAt: String) {
        // GameUuidUpdater is passed directly as the write block, so it runs against the
        // MutableRealm inside the transaction.
        realm.write( GameUuidUpdater(gameUuid, expiresAt) )
    }

    override suspend fun deleteSavedGame(gameUuid: String, playedOnce: Boolean) {
        realm.write {
            // find() yields null when no row has this uuid, and that nullable result is handed to
            // the GameFlagUpdater built with playedOnce.
            query(GameObject::class, "uuid == $0", gameUuid).first().find().let(GameFlagUpdater(playedOnce))
        }

    }

    override suspend fun saveGameFeed(gameFeed: GameFeedResponse, language: String) {
        // The flags are read inside the write, so a played-once mark made meanwhile isn't lost.
        realm.write {
            val playedUuids = getExistingGamesMap()
            val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()
            GameFeedWriter(gameFeed, playedUuids, favoriteUpdateObjects, language)(this)
        }
    }

    override fun getFavoriteGamesPage(page: Int, language: String): OfflineGamesFlow2 {
        // Selects games marked offlineSupport in any language and without sorting;
        // OfflineGamesFlow2 gets the page and this storage but no language.
        val favoriteGamesFlow = realm.query(
            GameObject::class,
            "offlineSupport = $0",
            true
        ).asFlow()
        return OfflineGamesFlow2(favoriteGamesFlow, this, page )
    }

    override suspend fun saveGames( games : List<Game>) {
        realm.write {
            val playedUuids = getExistingGamesMap()
            // No pending favorite changes are read here, only played-once flags.
            GameListWriter(games, playedUuids)(this)
        }
    }

    override suspend fun saveBulkPlayGames( gamePlayed : BulkPlayGameApiResponse) {
        realm.write {
            gamePlayed.updatedGames.forEach { game ->
                val gameObject = GameUpdateObject().apply {
                    uuid = game.gameId
                    // The count is reset to 0, so a record replaced here drops out of the count >
                    // 0 list that getCachedGame returns; lastPlayedAt takes the server's
                    // timestamp.
                    count = 0
                    lastPlayedAt = game.updatedAt
                }
                copyToRealm(gameObject, UpdatePolicy.ALL)
            }
        }
    }

    override fun getOfflineGames(language: String): OfflineGamesFlow {
        // Every play record is watched whatever its language; the language only travels to
        // OfflineGamesFlow.
        val flow = realm.query(
            GameUpdateObject::class,
            "TRUEPREDICATE"
        ).asFlow()
        return OfflineGamesFlow(flow, this, language)
    }

    override fun getGame(uuid: String, language: String): GameFlow {
        // Uuid and language must both match, so a game stored only under another language gives a
        // change with no object rather than that copy.
        return GameFlow(
            realm.query(
                GameObject::class,
                "uuid == $0 AND language == $1",
                uuid,
                language
            ).first().asFlow()
        )
    }

    override fun getExpiresAtFlow(gameId: String): Flow<String?> {
        val savedGame =  realm.query(
            GameObject::class,
            "uuid == $0",
            gameId
        ).first().asFlow()
        // maps every change of the stored game to its expiry value
        return (object : Flow<String?> {
            override suspend fun collect(collector: FlowCollector<String?>) {
                savedGame.collect(object : FlowCollector<SingleQueryChange<GameObject>> {
                    override suspend fun emit(value: SingleQueryChange<GameObject>) {
                        // obj is null while no matching game exists or after it is deleted, so
                        // null is emitted then, as well as when expiresAt itself is null.
                        collector.emit(value.obj?.expiresAt)
                    }
                })
            }
        })
    }

    override suspend fun saveReels(gameFeed: GameFeedResponse, language: String) {
        realm.write {
            val playedUuids = getExistingGamesMap()
            val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()
            // Takes the same snapshots as saveGameFeed, but GameFeedWriter2 does the writing.
            GameFeedWriter2(gameFeed, playedUuids, favoriteUpdateObjects, language)(this)
        }
    }

    override suspend fun updateGameState(gameId: String, favorite: Boolean, synced: Boolean, language: String) {
        realm.write {
            // The change is recorded with the caller's synced flag. With synced false it appears
            // in getExistingUpdateFavoriteObjectsMap, and the later saves that read that map keep
            // this value instead of the server's.
            copyToRealm(FavoriteUpdateObject().apply {
                uuid = gameId; isSynced = synced; lastUpdatedAt = language; isFavorite = favorite
            }, UpdatePolicy.ALL)
            // The stored game row, if any, gets the same value through GameFavoriteSetter within
            // the same transaction.
            query(
GameObject::class, "uuid == $0", gameId
            ).first().find().let(GameFavoriteSetter(favorite))
        }
    }

    override suspend fun saveAllSavedGames(gameFeed: AllSavedGamesResponse, language: String) {
        realm.write {
            val playedUuids = getExistingGamesMap()
            // Results whose game is null are skipped. Each kept game is forced to favorite, and
            // its favorite change is stored as already synced, so it never counts as pending.
            gameFeed.results.forEach { game ->
                game.game?.let { gameObject ->
                    val previouslyPlayed = playedUuids[gameObject.uuid] ?: false
                    copyToRealm(
                        GameObjectMapper.toGameObject(
                        gameObject, previouslyPlayed
                    ).apply {
                        favorite = true; this.language = language
                    }, UpdatePolicy.ALL)
                    copyToRealm(FavoriteUpdateObject().apply {
                        isFavorite = true
                        uuid = gameObject.uuid
                        isSynced = true
                        // lastUpdatedAt takes the server's favorite time, which getAllSavedGames
                        // sorts on in descending order.
                        lastUpdatedAt = gameObject.lastFavoriteTime
                        this.language = language
                    }, UpdatePolicy.ALL)
                }
            }
        }
    }

    override suspend fun saveContinuePlaying(gamePlayed: ContinuePlayingResponse, language: String) {
        realm.write {
            val playedUuids = getExistingGamesMap()
            val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()
            gamePlayed.results.forEach { game ->
                val previouslyPlayed = playedUuids[game.uuid] ?: false
                val gameResponse = GameObjectMapper.toGameObject(game, previouslyPlayed).apply {
                    this.language = language
                }
                copyToRealm(gameResponse.apply {
                    // A pending local favorite beats the mapper's value; without one the mapper's
                    // value stays. Example: the server says false and a pending change says true,
                    // so true is stored.
                    favorite = favoriteUpdateObjects[game.uuid] ?: favorite
                }, UpdatePolicy.ALL)
                copyToRealm(GameUpdateObject().apply {
                    // The play record gets only the uuid and the server's lastPlayedTime.
                    uuid = game.uuid; lastPlayedAt = game.lastPlayedTime
                }, UpdatePolicy.ALL)
            }
        }
    }

    override fun getGameFeed(page: Int, language: String): FeedPageFlow {
        val feedFlow = realm.query(
            ParentGameDataRealm::class,
            "category = 'reels' AND subCategory = 'reels' AND language = $0",
            language
        ).sort(
                "rank",
                Sort.ASCENDING
            ).asFlow()
        return FeedPageFlow(feedFlow, this, page, language)
    }

    override suspend fun saveGamesInEachCategory(gameFeed: GamesInEachCategoryResponse, language: String) {
        // Ranks continue across server pages on the assumption of ten games per page. Page 1 gives
        // ranks 0 to 9, and page 3 gives offset 20, so its first game gets rank 20.
        val offset = (gameFeed.currentPage - 1) * 10

        realm.write {
            val playedUuids = getExistingGamesMap()
            val favoriteStates = getExistingUpdateFavoriteObjectsMap()
            // A null games list writes nothing.
            gameFeed.results.games?.forEachIndexed { index, game ->
                val previouslyPlayed = playedUuids[game.uuid] ?: false
                val model = GameObjectMapper.toGameObject(game, previouslyPlayed)
                // the converted game's own language is part of the row id
                val modelLanguage = model.language
                model.apply {
                    favorite = favoriteStates[game.uuid] ?: favorite
                    this.language = language
                }
                copyToRealm(model, UpdatePolicy.ALL)

                copyToRealm(ParentGameDataRealm().apply {
                    uuid = model.uuid
                    category = "favorite"
                    subCategory = gameFeed.results.name
                    // getSavedGamesPage finds these rows by this subCategoryId.
                    subCategoryId = gameFeed.results.uuid
                    templateId = gameFeed.results.templateId
                    rank = offset + index
                    // Example: uuid abc, subCategory Puzzles and converted language en give the id
                    // abcfavoritePuzzlesen.
                    id = uuid + category + subCategory + modelLanguage
                    this.language = language
                }, UpdatePolicy.ALL)
            }
        }
    }
    override fun getAllSavedGames(page: Int, language: String): AllSavedGamesFlow {
        // Lists favorite changes of the language, synced or not, newest lastUpdatedAt first; the
        // favorite value itself is not filtered here.
        val allSavedGames = realm.query(
            FavoriteUpdateObject::class,
            "language = $0",
            language
        ).sort("lastUpdatedAt", Sort.DESCENDING).asFlow()
        return AllSavedGamesFlow(
            allSavedGames, this, page, language
        )
    }

    override fun getFavoriteGames(page: Int, language: String): FavoriteCategoryGamesFlow {
        // Excludes the two reels subcategories and keeps one row per subCategory through distinct,
        // ordered by categoryRank. CategoryNamesFlow wraps the result before it goes to
        // FavoriteCategoryGamesFlow with the page and language.
        val categoryFlow =  realm.query(
            ParentGameDataRealm::class,
            "NOT subCategory == $0 AND NOT subCategory == $1 AND language == $2",
            "reels",
            "suggested_reels",
            language
        ).distinct("subCategory").sort(
            "categoryRank",
            Sort.ASCENDING
        ).asFlow()
        return FavoriteCategoryGamesFlow(
            CategoryNamesFlow(categoryFlow), this, page, language
        )
    }

    override suspend fun saveGame(game: Game, language: String) {
        Log.i("exc", "saveGameObject: Game Saved: ${game.name} language: $language")
        realm.write {
            // The lookups run on the write's MutableRealm, so they read this transaction's state.
            val existing = query(
GameObject::class,
                "uuid == $0",
                game.uuid
            ).first().find()
            val playedOnce = existing?.playedOnce ?: false
            val persisted =  GameObjectMapper.toGameObject(game, playedOnce)

            val favoriteUpdateOnlocal = query(
FavoriteUpdateObject::class,
                "uuid == $0 AND isSynced == $1", game.uuid, false
            ).first().find()
            // Only an unsynced change overrides. A synced one is ignored, and the mapper's
            // favorite is kept.
            val favorite = favoriteUpdateOnlocal?.isFavorite ?: persisted.favorite

            copyToRealm(persisted.apply {
                this.favorite = favorite; this.language = language
            }, UpdatePolicy.ALL)
        }
    }

    override fun getSavedGamesPage(page: Int, categoryId: String, language: String): GamesInEachCategoryFlow {
        // Reads the favorite-category rows that saveGamesInEachCategory wrote for one subcategory
        // id, ordered by rank so the server's page order holds.
        val gamesInEachCategory =  realm.query(
            ParentGameDataRealm::class,
            "category = 'favorite' AND subCategoryId = $0 AND language = $1",
            categoryId,
            language
        ).sort(
            "rank",
            Sort.ASCENDING
        ).asFlow()
        return GamesInEachCategoryFlow(
            gamesInEachCategory, this, page, categoryId, language
        )
    }

    override suspend fun setFavorite(gameUuid: String, favorite: Boolean) {
        realm.write {
            // Only the game row changes; no FavoriteUpdateObject is written, so this value never
            // appears in getExistingUpdateFavoriteObjectsMap.
            query(
GameObject::class,
                "uuid == $0",
                gameUuid
            ).first().find().let(GameFavoriteSetter(favorite))
        }
    }

    override suspend fun deleteAllGames() {
        realm.write {
            // Removes every play record and every favorite change; GameObject and
            // ParentGameDataRealm rows are not touched here.
            delete(query(GameUpdateObject::class, "TRUEPREDICATE" ).find())
            delete(query(FavoriteUpdateObject::class, "TRUEPREDICATE" ).find())
        }
    }

    override suspend fun getCachedGame(gameUuid: String,language: String): Serializable {
        // The UpdateGameVersion write completes before the read below runs.
        realm.write(UpdateGameVersion(gameUuid, language ))
        val result = ArrayList<GameUpdate>()
        // Only records with a positive count and a lastPlayedAt are reported, so records written
        // by saveBulkPlayGames, with count 0, are left out. With none, the list is empty.
        realm.query(
            GameUpdateObject::class,
            "count > 0"
        ).find().forEach {
            if(it.lastPlayedAt != null) {
                result.add(
                    GameUpdate(
                        it.uuid,
                        it.lastPlayedAt,
                        it.count
                    )
                )
            }
        }
        // ArrayList is Serializable, which satisfies the declared return type.
        return result
    }

    override fun getGameFeedPage(page: Int, language: String): FeedPageFlow {
        // Same shape as getGameFeed, but over the suggested_reels rows of the favorite category.
        val playedGames = realm.query(
            ParentGameDataRealm::class,
            "category = 'favorite' AND subCategory = 'suggested_reels' AND language = $0",
            language
        ).sort(
            "rank",
            Sort.ASCENDING
        ).asFlow()
        return FeedPageFlow(playedGames, this, page, language)
    }

    /**
     * Pages hold ten items, and the Pair is the half-open index range from offset to endIndex.
     * Example: with 23 items, page 3 gives totalPages 3, offset 20 and range (20, 23), while page
     * 2 gives (10, 20).
     */
    fun computePage(
        page: Int,
        itemCount: Int
    ): Triple<Int, Boolean, Pair<Int, Int>> {

        val fullPages = itemCount / 10
        val remainder = itemCount % 10
        val totalPages = if (remainder > 0) fullPages + 1 else fullPages
        // Compared against total pages, so pages 1 and 2 of 23 items report a next page while
        // page 3 does not.
        val hasNextPage = page < totalPages
        val offset = (page - 1) * 10
        // A page is full when at least ten items remain from offset; otherwise it holds the
        // remainder. With 20 items the remainder is 0, yet page 2 takes the first branch because
        // 20 - 10 = 10. The page must lie within 1..totalPages: page 4 of 23 gives (30, 33), and
        // zero items give range (0, 0).
        val pageCount = if (itemCount - offset >= 10) 10 else remainder
        val endIndex = offset + pageCount

        return Triple(totalPages, hasNextPage, Pair(offset, endIndex))
    }

    internal fun getFeedExperiment(
        feed: String
    ): ExperimentFlow {
        // Takes the first experiment row for the feed name, and the flow emits as that row appears
        // or changes.
        val flow = realm.query(
            ExperimentRealm::class,
            "feed == $0",
            feed
        ).first().asFlow()
        return ExperimentFlow(flow)
    }
}
