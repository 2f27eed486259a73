/*
 * Returns the message for registering the process observer off the main thread, built by joining
 * two string literals.
 */
package app.analytics

class RegisterProcessObserverMainThreadLog(private val controller: AppLifecycleHandler) :
    Function0<Any> {
    override fun invoke(): Any {
        return "Core_CoreController registerProcessLifecycleObserver() : " +
                "SDK not initialised on main thread. Moving to main thread to register."
    }
}
