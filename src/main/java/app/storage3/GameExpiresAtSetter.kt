/*
 * Function object that writes one fixed expiresAt string onto a GameObject; a null object is left
 * untouched.
 */
package app.storage3

import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject

class GameExpiresAtSetter(
    private val expiresAt: String
) : (GameObject?) -> Unit {
    override fun invoke(obj: GameObject?) {
        obj?.expiresAt = expiresAt
    }
}
