/*
 * Realm write block that finds the first GameObject with a matching uuid and stores the category
 * argument in its expiresAt; if nothing matches, nothing is written.
 */
package app.storage3

import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import io.realm.kotlin.MutableRealm

class GameUuidUpdater(
    private val uuid: String,
    private val category: String
) : (MutableRealm) -> Unit {
    override fun invoke(write: MutableRealm) {
        write.query(GameObject::class, "uuid == $0", uuid).first().find().let(GameExpiresAtSetter(category))
    }
}
