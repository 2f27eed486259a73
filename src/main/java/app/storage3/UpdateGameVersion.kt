/*
 * Write-transaction callable that records a play for a uuid: it reads the existing count, stores
 * one more with the given lastPlayedAt, for example 3 becoming 4 and a first play giving 1.
 */
package app.storage3

import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

class UpdateGameVersion(private val uuid: String, private val data: String
):
(MutableRealm) -> GameUpdateObject{
    override fun invoke(realmTx: MutableRealm): GameUpdateObject {
        val query = realmTx.query(GameUpdateObject::class, "uuid == $0", uuid)
            .first()
            .find()
        val count = if(query != null){1 + query.count} else {1}
        val updateObject = GameUpdateObject().apply {
            uuid = this@UpdateGameVersion.uuid
            this.count = count
            this.lastPlayedAt = data
        }
        // UpdatePolicy.ALL lets the copy update an object that shares its primary key instead of
        // failing as a duplicate.
        return realmTx.copyToRealm(updateObject, UpdatePolicy.ALL)
    }
}
