/*
 * Returns the constant prefix for logging the logout-complete listener notification.
 */
package app.analytics

class NotifyLogoutListenerLog(private val handler: BackInvokeCallback) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_LogoutHandler notifyLogoutCompleteListener() : "
    }
}
