/*
 * Returns a constant message reporting that the process lifecycle observer is already registered.
 */
package app.analytics

class RegisterProcessObserverRegisteredLog(private val controller: AppLifecycleHandler) :
    Function0<Any> {
    override fun invoke(): Any {
        return "Core_CoreController registerProcessLifecycleObserver() : Observer already registered."
    }
}
