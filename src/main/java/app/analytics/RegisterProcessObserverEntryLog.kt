/*
 * Returns the process lifecycle observer registration prefix, the same text as
 * RegisterProcessObserverLog.
 */
package app.analytics

class RegisterProcessObserverEntryLog(private val controller: AppLifecycleHandler) :
    Function0<Any> {
    override fun invoke(): Any {
        return "Core_CoreController registerProcessLifecycleObserver() : "
    }
}
