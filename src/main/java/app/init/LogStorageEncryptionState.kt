/*
 * Supplies a tagged log line showing the saved storage encryption state. The text always prints
 * shouldEncryptStorage as false, whatever the state holds.
 */
package app.init

import model.MapStorage

internal class LogStorageEncryptionState(private val handler: InitialisationHandler, private val storageState: MapStorage) :
    () -> String {
    override fun invoke(): String {
        return "${handler.tag} setUpStorage() :  Storage encryption: saved storageEncryptionState : $storageState, shouldEncryptStorage: false"
    }
}
