/*
 * Supplies a tagged log line saying whether the calling thread is the main thread, checked when
 * the text is built.
 */
package app.init

import utils.StorageHelper

internal class LogMainThreadCheck(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return "${handler.tag} initialiseSdk(): Is SDK initialised on main thread: ${StorageHelper.isMainThread()}"
    }
}
