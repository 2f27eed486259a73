/*
 * Stores one page of a category-games response in Realm through the MutableRealm it is invoked
 * with. For every game of every sub-category result it upserts a GameObject carrying the resolved
 * favorite flag and a ParentGameDataRealm row under the "favorite" category. That row records the
 * game's sub-category, the game's rank within it and the sub-category's rank. Both ranks start
 * from a base of ten per previous page.
 */
package app.storage3

import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

internal class CategoryGamesWriter(
    private val response: CategoryGamesOnFavoriteResponse,
    private val favorites: Map<String, Boolean>,
    private val freshFavorites: Map<String, Boolean>,
    private val category: String
) : Function1<MutableRealm, Unit> {

    override fun invoke(mutable: MutableRealm) {
        // Sub-category rank: page 3 starts at (3 - 1) * 10 = 20 and rises by one per result, so
        // the results get 20, 21, 22 and so on.
        var categoryRank = (response.currentPage - 1) * 10
        for (r in response.results) {
            // Game rank restarts at the page base for every sub-category, so the first game of
            // each result on page 3 gets 20 and the next 21.
            var rank = (response.currentPage - 1) * 10

            r.games?.forEach { game ->
                val favorite = favorites[game.uuid] ?: false

                val gameObject = GameObjectMapper.toGameObject(game, favorite)
                // An entry in freshFavorites, true or false, wins; otherwise the mapped object's
                // flag is kept, which was built from favorites with false as the default.
                val finalFavorite = freshFavorites[game.uuid] ?: gameObject.favorite

                val gameObjectWithFavorite = GameObject()
                    .apply {
                        uuid = gameObject.uuid
                        archiveUrl = gameObject.archiveUrl
                        version = gameObject.version
                        name = gameObject.name
                        slug = gameObject.slug
                        url = gameObject.url
                        this.favorite = finalFavorite
                        orientation = gameObject.orientation
                        propertyObject = gameObject.propertyObject
                        screen = gameObject.screen
                        offlineSupport = gameObject.offlineSupport
                        playedOnce = gameObject.playedOnce
                        multiplayer = gameObject.multiplayer
                        multiplayerConfig = gameObject.multiplayerConfig
                        isPremium = gameObject.isPremium
                        premiumConfig = gameObject.premiumConfig
                        expiresAt = gameObject.expiresAt
                        deeplink = gameObject.deeplink
                        scoreSync = gameObject.scoreSync
                        stateSync = gameObject.stateSync
                        leaderboardEnabled = gameObject.leaderboardEnabled
                        bundleSize = gameObject.bundleSize
                        // language is overwritten with the writer's category argument, while the
                        // id below still uses the mapped object's language.
                        language = category
                    }
                // UpdatePolicy.ALL overwrites an existing object with the same primary key instead
                // of failing, so saving a page again updates the stored rows.
                mutable.copyToRealm(gameObjectWithFavorite, UpdatePolicy.ALL)

                val parent = ParentGameDataRealm().apply {
                    uuid = gameObject.uuid
                    this.category = "favorite"
                    subCategory = r.name
                    // Post-increment: this game takes the current rank and the next game gets one
                    // more.
                    this.rank = rank++
                    this.categoryRank = categoryRank
                    this.subCategoryId = r.uuid
                    // id is built from uuid, category, sub-category and the game's language
                    id = uuid + this.category + subCategory + gameObject.language
                    templateId = r.templateId
                    this.language = this@CategoryGamesWriter.category
                }
                mutable.copyToRealm(parent, UpdatePolicy.ALL)
            }

            // Incremented even when a result has no games, so an empty sub-category still uses up
            // a rank.
            categoryRank++
        }
    }
}
