/*
 * Realm write block that stores one page of a game feed. Each result becomes a GameObject and a
 * ParentGameDataRealm ranking row under suggested_reels, both built from the mapper's output with
 * categoryName stored as language. One ExperimentRealm row for that feed is then written. Every
 * write uses UpdatePolicy.ALL, so rerunning a page overwrites rows with matching primary keys.
 */
package app.storage3

import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentProperties
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

class GameFeedWriter2(
    private val feedResponse: GameFeedResponse,
    private val favorites: Map<String, Boolean>,
    private val flagOverrides: Map<String, Boolean>,
    private val categoryName: String
) : (MutableRealm) -> Unit {
    override fun invoke(write: MutableRealm) {
        // Pages count from 1 and each page is ten ranks wide. For example, currentPage 3 gives
        // baseRank 20, so the fifth result (index 4) gets rank 24.
        val baseRank = (feedResponse.currentPage - 1) * 10

        feedResponse.results.forEachIndexed { index, game ->
            val favorite = favorites[game.uuid] ?: false
            val world = GameObjectMapper.toGameObject(game, favorite)

            // An entry in flagOverrides wins over the mapped favorite value; a game with no entry
            // keeps the mapper's value.
            val overrideFlag = flagOverrides[game.uuid]
            val gameObject = GameObject().apply {
                uuid = world.uuid
                archiveUrl = world.archiveUrl
                version = world.version
                name = world.name
                slug = world.slug
                url = world.url
                this.favorite = overrideFlag ?: world.favorite
                orientation = world.orientation
                propertyObject = world.propertyObject
                screen = world.screen
                offlineSupport = world.offlineSupport
                playedOnce = world.playedOnce
                multiplayer = world.multiplayer
                multiplayerConfig = world.multiplayerConfig
                isPremium = world.isPremium
                premiumConfig = world.premiumConfig
                expiresAt = world.expiresAt
                deeplink = world.deeplink
                scoreSync = world.scoreSync
                stateSync = world.stateSync
                leaderboardEnabled = world.leaderboardEnabled
                bundleSize = world.bundleSize
                // Language comes from categoryName here, not from the mapped game.
                language = categoryName
            }
            write.copyToRealm(gameObject, UpdatePolicy.ALL)

            val realmRecord = ParentGameDataRealm().apply {
                uuid = world.uuid
                category = "favorite"
                subCategory = "suggested_reels"
                val absoluteRank = baseRank + index
                rank = absoluteRank
                subCategoryId = "suggested_reels"
                templateId = 1
                // Inside apply, uuid, category and subCategory are the record's own fields just
                // set. The id is therefore the uuid followed by favorite, suggested_reels and the
                // mapped game's language.
                id = uuid + category + subCategory + world.language
                language = categoryName
            }
            write.copyToRealm(realmRecord, UpdatePolicy.ALL)
        }

        // Stores the feed's experiment (if any) for the suggested reels feed
        val experiment = feedResponse.experiment
        val experimentProperties = experiment?.properties
        // Properties are built only when both the experiment and its properties are present;
        // otherwise the row stores null properties.
        val experimentProps = if (experiment != null && experimentProperties != null) {
            ExperimentProperties().apply {
                name = experimentProperties.name
                variationId = experimentProperties.variation_id
            }
        } else null
        // This row is written even when the response has no experiment, with enabled and
        // properties left null.
        val feedExperiment = ExperimentRealm().apply {
            feed = "suggested_reels"
            enabled = experiment?.enabled
            properties = experimentProps
        }
        write.copyToRealm(feedExperiment, UpdatePolicy.ALL)
    }
}
