/*
 * Returns the constant process lifecycle observer registration prefix, unchanged on every invoke.
 */
package app.analytics

class RegisterProcessObserverLog(private val controller: AppLifecycleHandler) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_CoreController registerProcessLifecycleObserver() : "
    }
}
