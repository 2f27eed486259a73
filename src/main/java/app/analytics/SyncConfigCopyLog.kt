/*
 * Returns the syncConfig log prefix, identical to the text in SyncConfigLog.
 */
package app.analytics

class SyncConfigCopyLog(private val controller: AppLifecycleHandler) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_CoreController syncConfig() : "
    }
}
