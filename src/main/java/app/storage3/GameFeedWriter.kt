/*
 * Stores one page of the reels feed in Realm through the MutableRealm it is invoked with. Each
 * game is upserted as a GameObject with its resolved favorite flag. Alongside it goes a
 * ParentGameDataRealm row fixed to category and sub-category "reels" and template 1, ranked by the
 * game's position on the page. After the games, the response's experiment is saved as an
 * ExperimentRealm for the "reels" feed.
 */
package app.storage3

import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentProperties
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

internal class GameFeedWriter(
    private val response: GameFeedResponse,
    private val favorites: Map<String, Boolean>,
    private val freshFavorites: Map<String, Boolean>,
    private val category: String
) : Function1<MutableRealm, Unit> {

    override fun invoke(mutable: MutableRealm) {
        // Ranks continue across pages: page 1 gives 0, 1, 2 and so on, while page 2 starts at (2 -
        // 1) * 10 = 10.
        var rank = (response.currentPage - 1) * 10

        response.results.forEach { game ->
            val favorite = favorites[game.uuid] ?: false

            val gameObject = GameObjectMapper.toGameObject(game, favorite)
            // A freshFavorites entry overrides the flag the mapper built from favorites, where a
            // missing uuid defaults to false.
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
                    deeplink = gameObject.deeplink
                    isPremium = gameObject.isPremium
                    premiumConfig = gameObject.premiumConfig
                    expiresAt = gameObject.expiresAt
                    scoreSync = gameObject.scoreSync
                    stateSync = gameObject.stateSync
                    leaderboardEnabled = gameObject.leaderboardEnabled
                    bundleSize = gameObject.bundleSize
                    // language takes the writer's category argument; the parent id below uses the
                    // mapped object's language instead.
                    language = category
                }

            // UpdatePolicy.ALL replaces an existing object with the same primary key instead of
            // failing, so reloading the feed overwrites the stored game.
            mutable.copyToRealm(gameObjectWithFavorite, UpdatePolicy.ALL)

            val parent = ParentGameDataRealm().apply {
                uuid = gameObject.uuid
                this.category = "reels"
                subCategory = "reels"
                // Takes the current rank, then advances it for the next game.
                this.rank = rank++
                subCategoryId = "reels"
                // id is built from uuid, category, sub-category and the game's language
                id = uuid + this.category + subCategory + gameObject.language
                templateId = 1
                this.language = this@GameFeedWriter.category
            }

            mutable.copyToRealm(parent, UpdatePolicy.ALL)
        }
        val experimentData = response.experiment
        val experimentProperties = experimentData?.properties
        // Properties become an ExperimentProperties object only when the response carries them;
        // otherwise properties stays null.
        val experiment = experimentProperties
            ?.let {
                val realm = ExperimentProperties()
                realm.name = it.name
                realm.variationId = it.variation_id
                realm
            }
        // The experiment row is written on every save, even when response.experiment is null,
        // which leaves enabled and properties null.
        val exp = ExperimentRealm()
            .apply {
                feed = "reels"
                enabled = experimentData?.enabled
                properties = experiment
            }
        mutable.copyToRealm(exp, UpdatePolicy.ALL)
    }
}
