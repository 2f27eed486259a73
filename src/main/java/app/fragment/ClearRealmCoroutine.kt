/*
 * Deletes every stored favorite-update and game-update record in one Realm write, matching all
 * rows with TRUEPREDICATE; any thrown exception is caught and dropped.
 */
package app.fragment

import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject

internal suspend fun ProfileFragment.clearRealm() {
    try {
        supportService.write {
            val favorites = query(FavoriteUpdateObject::class, "TRUEPREDICATE").find()
            delete(query(GameUpdateObject::class, "TRUEPREDICATE").find())
            delete(favorites)
        }
    } catch (e: Exception) {
    }
}
