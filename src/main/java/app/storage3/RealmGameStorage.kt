package app.storage3

import android.util.Log
import app.platform.RealmQueryExt
import com.google.android.gms.internal.play_billing.a2_2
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
import dy.c_2
import hy.i_2
import hy.o_2
import ox.d_2
import q10.g_2
import q10.h_2
import java.io.Serializable

class RealmStorageImpl constructor(val realm: d_2): GameStorage {

    // uuid -> played-once flag of every stored game
    fun getExistingGamesMap(): LinkedHashMap<String, Boolean> {
        // Games without a uuid are skipped. If two rows share a uuid, the later one wins in toMap.
        return realm.m(GameObject::class, "TRUEPREDICATE")
            .c()
            .mapNotNull { game ->
                game.uuid?.let { it to game.playedOnce }
            }.toMap(LinkedHashMap())
    }

    // uuid -> sync flag of every favorite change not yet synced
    fun getExistingUpdateFavoriteObjectsMap(): LinkedHashMap<String, Boolean> {
        // Only pending changes are kept, so every value in this map is false. Callers use it only
        // to tell whether an entry exists. Rows with a null uuid are dropped before the non-null
        // assertions.
        return realm.m(FavoriteUpdateObject::class, "TRUEPREDICATE")
                .c().filter { it.uuid != null && it.isSynced == false }.map { it.uuid!! to it.isSynced!! }
                .toMap(LinkedHashMap())
    }

    override suspend fun saveOfflineGames(offlineGames: OfflineGamesResponse, language: String) {
        // This is read before the new rows are written, so a game already played once keeps that
        // flag after the server copy replaces it.
        val playedUuids = getExistingGamesMap()
        realm.K {
            offlineGames.results.forEach { raw ->
                val previouslyPlayed = playedUuids[raw.uuid] ?: false
                F(a2_2.p(raw, previouslyPlayed).apply { this.language = language })
            }
        }
    }

    override suspend fun saveCategoryGamesOnFavorite(response: CategoryGamesOnFavoriteResponse, language: String) {
        val playedUuids = getExistingGamesMap()
        val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()
        realm.K(CategoryGamesWriter(response, playedUuids, favoriteUpdateObjects, language))
    }

    override fun getGameFeedPage(page: Int, language: String): ContinuePlayingFlow {
        val gameFeed = realm.m(
            GameUpdateObject::class,
            "language = $0",
            language
        )
            .f(
                "lastPlayedAt",
                c_2.DESCENDING
            ).a()
        return ContinuePlayingFlow(gameFeed, this, page, language)
    }

    override fun getGameByUuidFlow(uuid: String): SingleGameFlow {
        val gameFlow =  realm.m(
            GameObject::class,
            "uuid == $0",
            uuid
        ).d().b()
        return SingleGameFlow(gameFlow)
    }

    override suspend fun deleteSavedGame(gameUuid: String, language: String) {
        realm.K( GameUuidUpdater(gameUuid, language) )

    }

    override suspend fun saveGameFeed(gameFeed: GameFeedResponse, language: String) {
        val playedUuids = getExistingGamesMap()
        val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()
        realm.K( GameFeedWriter(gameFeed, playedUuids, favoriteUpdateObjects, language) )
    }

    override fun getFavoriteGamesPage(page: Int, language: String): OfflineGamesFlow2 {
        val favoriteGamesFlow = realm.m(
            GameObject::class,
            "offlineSupport = $0",
            true
        ).a()
        return OfflineGamesFlow2(favoriteGamesFlow, this, page )
    }

    override suspend fun saveGames( games : List<Game>) {
        val playedUuids = getExistingGamesMap()
        realm.K(GameListWriter(games, playedUuids))
    }

    override suspend fun saveBulkPlayGames( gamePlayed : BulkPlayGameApiResponse) {
        realm.K {
            gamePlayed.updatedGames.forEach { game ->
                val gameObject = GameUpdateObject().apply {
                    uuid = game.gameId
                    // A count of 0 keeps these rows out of getCachedGame, which reads only rows
                    // with count > 0.
                    count = 0
                    lastPlayedAt = game.updatedAt
                }
                F(gameObject)
            }
        }
    }

    override fun getOfflineGames(language: String): OfflineGamesFlow {
        val flow = realm.m(
            GameUpdateObject::class,
            "TRUEPREDICATE"
        ).a()
        return OfflineGamesFlow(flow, this, language)
    }

    override fun getGame(uuid: String, language: String): GameFlow {
        return GameFlow(
            realm.m(
                GameObject::class,
                "uuid == $0 AND language == $1",
                uuid,
                language
            ).d().b()
        )
    }

    override fun getExpiresAtFlow(gameId: String): g_2<String?> {
        val savedGame =  realm.m(
            GameObject::class,
            "uuid == $0",
            gameId
        ).d().b()
        // maps every change of the stored game to its expiry value
        return a3.s_2.w(object : g_2<String?> {
            override suspend fun f(collector: h_2<String?>) {
                savedGame.f(object : h_2<ay.c_2<GameObject>> {
                    override suspend fun a(value: ay.c_2<GameObject>) {
                        // An absent game emits null rather than ending the flow.
                        collector.a(value.a()?.expiresAt)
                    }
                })
            }
        })
    }

    override suspend fun saveReels(gameFeed: GameFeedResponse, language: String) {
        val playedUuids = getExistingGamesMap()
        val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()

        realm.K(GameFeedWriter2(gameFeed, playedUuids, favoriteUpdateObjects, language) )
    }

    override suspend fun updateGameState(gameId: String, favorite: Boolean, synced: Boolean, language: String) {
        realm.K {
            F(FavoriteUpdateObject().apply {
                uuid = gameId; isSynced = synced; lastUpdatedAt = language; isFavorite = favorite
            })
            // The favorite change is recorded first, then the stored game, if one exists, is
            // updated inside the same block.
            RealmQueryExt.updateFirst(m(
                GameObject::class, "uuid == $0", gameId
            ).d(), GameStateUpdater(favorite))
        }
    }

    override suspend fun saveAllSavedGames(gameFeed: AllSavedGamesResponse, language: String) {
        val playedUuids = getExistingGamesMap()

        realm.K {
            gameFeed.results.forEach { game ->
                game.game?.let { gameObject ->
                    val previouslyPlayed = playedUuids[gameObject.uuid] ?: false
                    F(
                        a2_2.p(
                        gameObject, previouslyPlayed
                    ).apply {
                        isFavorite = true; this.language = language
                    })
                    // These entries come from the server's saved list, so they are stored as
                    // already synced. That keeps them out of the pending-favorite map used by the
                    // other writers.
                    F(FavoriteUpdateObject().apply {
                        isFavorite = true
                        uuid = gameObject.uuid
                        isSynced = true
                        lastUpdatedAt = gameObject.lastFavoriteTime
                        this.language = language
                    })
                }
            }
        }
    }

    override suspend fun saveContinuePlaying(gamePlayed: ContinuePlayingResponse, language: String) {
        val playedUuids = getExistingGamesMap()
        val favoriteUpdateObjects = getExistingUpdateFavoriteObjectsMap()

        realm.K {
            gamePlayed.results.forEach { game ->
                val previouslyPlayed = playedUuids[game.uuid] ?: false
                val gameResponse = a2_2.p(game, previouslyPlayed).apply {
                    this.language = language
                }
                F(gameResponse.apply {
                    // Same rule as elsewhere: a pending local favorite overrides the value that
                    // came from the response.
                    isFavorite = favoriteUpdateObjects[game.uuid] ?: isFavorite
                })
                F(GameUpdateObject().apply {
                    uuid = game.uuid; lastPlayedAt = game.lastPlayedTime
                })
            }
        }
    }

    override fun getGameFeed(page: Int, language: String): FeedPageFlow {
        val feedFlow = realm.m(
            ParentGameDataRealm::class,
            "category = 'reels' AND subCategory = 'reels' AND language = $0",
            language
        ).f(
                "rank",
                c_2.ASCENDING
            ).a()
        return FeedPageFlow(feedFlow, this, page, language)
    }

    override suspend fun saveGamesInEachCategory(gameFeed: GamesInEachCategoryResponse, language: String) {
        val playedUuids = getExistingGamesMap()
        val favoriteStates = getExistingUpdateFavoriteObjectsMap()
        // The server pages in tens, so page 2 with index 3 gets rank 13. This keeps ranks
        // continuous across pages when sorted ascending.
        val offset = (gameFeed.currentPage - 1) * 10

        realm.K {
            gameFeed.results.games?.forEachIndexed { index, game ->
                val previouslyPlayed = playedUuids[game.uuid] ?: false
                val model = a2_2.p(game, previouslyPlayed)
                // the converted game's own language is part of the row id
                val modelLanguage = model.language
                model.apply {
                    // An unsynced local favorite change wins over the server's flag. Only unsynced
                    // entries are in the map, so synced changes defer to the server.
                    isFavorite = favoriteStates[game.uuid] ?: isFavorite
                    this.language = language
                }
                F(model)

                F(ParentGameDataRealm().apply {
                    uuid = model.uuid
                    category = "favorite"
                    subCategory = gameFeed.results.name
                    subCategoryId = gameFeed.results.uuid
                    templateId = gameFeed.results.templateId
                    rank = offset + index
                    // Uuid, category, subcategory and language together form the id. Saving the
                    // same game in the same subcategory again reuses that row instead of adding
                    // another.
                    id = uuid + category + subCategory + modelLanguage
                    this.language = language
                })
            }
        }
    }
    override fun getAllSavedGames(page: Int, language: String): AllSavedGamesFlow {
        val allSavedGames = realm.m(
            FavoriteUpdateObject::class,
            "language = $0",
            language
        ).f("lastUpdatedAt", c_2.DESCENDING).a()
        return AllSavedGamesFlow(
            allSavedGames, this, page, language
        )
    }

    override fun getFavoriteGames(page: Int, language: String): FavoriteCategoryGamesFlow {
        val categoryFlow =  realm.m(
            ParentGameDataRealm::class,
            "NOT subCategory == $0 AND NOT subCategory == $1 AND language == $2",
            "reels",
            "suggested_reels",
            language
        ).b().f(
            "categoryRank",
            c_2.ASCENDING
        ).a()
        return FavoriteCategoryGamesFlow(
            CategoryNamesFlow(categoryFlow), this, page, language
        )
    }

    override suspend fun saveGame(game: Game, language: String) {
        Log.i("exc", "saveGameObject: Game Saved: ${game.name} language: $language")
        realm.K {
            val existing = m(
                GameObject::class,
                "uuid == $0",
                game.uuid
            ).d().a()
            // This lookup happens inside the same block as the write. A game never stored before
            // starts with playedOnce false.
            val playedOnce = existing?.playedOnce ?: false
            val persisted =  a2_2.p(game, playedOnce)

            val favoriteUpdateOnlocal = m(
                FavoriteUpdateObject::class,
                "uuid == $0 AND isSynced == $1", game.uuid, false
            ).d().a()
            // A local favorite change that has not been synced takes priority over the converted
            // game's own flag.
            val favorite = favoriteUpdateOnlocal?.isFavorite ?: persisted.isFavorite

            F(persisted.apply {
                isFavorite = favorite; this.language = language
            })
        }
    }

    override fun getSavedGamesPage(page: Int, categoryId: String, language: String): GamesInEachCategoryFlow {
        val gamesInEachCategory =  realm.m(
            ParentGameDataRealm::class,
            "category = 'favorite' AND subCategoryId = $0 AND language = $1",
            categoryId,
            language
        ).f(
            "rank",
            c_2.ASCENDING
        ).a()
        return GamesInEachCategoryFlow(
            gamesInEachCategory, this, page, categoryId, language
        )
    }

    override suspend fun setFavorite(gameUuid: String, favorite: Boolean) {
        realm.K {
            RealmQueryExt.updateFirst(m(
                GameObject::class,
                "uuid == $0",
                gameUuid
            ).d(), FavoriteSetter(favorite))
        }
    }

    override suspend fun deleteAllGames() {
        realm.K {
            // Only play updates and favorite changes are removed. Stored GameObject rows stay.
            P(m(GameUpdateObject::class, "TRUEPREDICATE" ).c())
            P(m(FavoriteUpdateObject::class, "TRUEPREDICATE" ).c())
        }
    }

    override suspend fun getCachedGame(gameUuid: String,language: String): Serializable {
        // This runs and completes before the query below, so the query sees its result.
        realm.K(UpdateGameVersion(gameUuid, language ))
        val result = ArrayList<GameUpdate>()
        realm.m(
            GameUpdateObject::class,
            "count > 0"
        ).c().forEach {
            // Rows without a last-played time are skipped. If no row matches, an empty list is
            // returned.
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
        return result
    }

    override fun getContinuePlayingGames(page: Int, language: String): SuggestedReelsFlow {
        val playedGames = realm.m(
            ParentGameDataRealm::class,
            "category = 'favorite' AND subCategory = 'suggested_reels' AND language = $0",
            language
        ).f(
            "rank",
            c_2.ASCENDING
        ).a()
        return SuggestedReelsFlow(playedGames, this, page, language)
    }

    companion object {
        @JvmStatic
        fun computePage(
            storage: RealmStorageImpl,
            page: Int,
            itemCount: Int
        ): o_2<Int, Boolean, i_2<Int, Int>> {

            // Pages hold 10 items. For 23 items: fullPages 2, remainder 3, totalPages 3, and page
            // 3 gives offset 20 and end 23.
            val fullPages = itemCount / 10
            val remainder = itemCount % 10
            val totalPages = if (remainder > 0) fullPages + 1 else fullPages
            // Compared against full pages only, so page 1 of 23 items reports a next page while
            // page 3 does not.
            val hasNextPage = page < fullPages
            val offset = (page - 1) * 10
            // A page that still has 10 or more items left takes a full 10, otherwise only the
            // remainder. For 20 items, page 2 gives offset 10 and end 20.
            val pageCount = if (itemCount - offset >= 10) 10 else remainder
            val endIndex = offset + pageCount

            return o_2(totalPages, hasNextPage, i_2(offset, endIndex))
        }

        @JvmStatic
        fun getExperimentByFeed(
            storage: RealmStorageImpl,
            feed: String
        ): ExperimentFlow {
            val flow = storage.realm.m(
                ExperimentRealm::class,
                "feed == $0",
                feed
            ).d().b()
            return ExperimentFlow(flow)
        }
    }
}
