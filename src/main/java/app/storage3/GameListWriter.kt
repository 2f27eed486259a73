/*
 * Realm write block that upserts each given Game as a GameObject with UpdatePolicy.ALL, taking its
 * favorite flag from the favorites map keyed by uuid.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

class GameListWriter(
    private val games: List<Game>,
    private val favorites: Map<String, Boolean>
) : (MutableRealm) -> Unit {
    override fun invoke(write: MutableRealm) {
        games.forEach { game ->
            val favorite = favorites[game.uuid] ?: false
            val gameObject = GameObjectMapper.toGameObject(game, favorite)
            write.copyToRealm(gameObject, UpdatePolicy.ALL)
        }
    }
}
