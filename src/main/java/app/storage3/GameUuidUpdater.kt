package app.storage3

import app.platform.c0_2
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import ox.c_2

class GameUuidUpdater(
    private val uuid: String,
    private val category: String
) : (c_2) -> Unit {
    override fun invoke(write: c_2) {
        // The category argument is written into the matching game's expiresAt field.
        c0_2.l(write.m(GameObject::class, "uuid == $0", uuid).d(), GameExpiresAtSetter(category))
    }
}
