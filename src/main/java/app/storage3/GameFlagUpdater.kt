/*
 * Callable that sets playedOnce on a game object; a null object is ignored.
 */
package app.storage3

import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject

 class GameFlagUpdater(private val flag: Boolean):
    (GameObject?) -> Unit {
    override fun invoke(gameObject: GameObject?) {
        gameObject?.playedOnce = flag
    }

}
