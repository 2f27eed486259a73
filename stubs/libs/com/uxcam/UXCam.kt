// Stand-in for UXCam's com.uxcam.UXCam (session-recording SDK), which is not served here: only the
// members the app calls, keeping the user's identity and properties that the SDK would attach to
// the recorded session.
package com.uxcam

/**
 * The user the current session belongs to and the properties set for them; a later value of a
 * property replaces the earlier one.
 */
object UXCam {

    private val userProperties = HashMap<String, Any?>()

    private var userIdentity: String? = null

    @JvmStatic
    fun setUserIdentity(identity: String) {
        userIdentity = identity
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String?) {
        userProperties[key] = value
    }

    @JvmStatic
    fun setUserProperty(key: String, value: Int) {
        userProperties[key] = value
    }
}
