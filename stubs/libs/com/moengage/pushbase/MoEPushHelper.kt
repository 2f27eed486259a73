// Stand-in for MoEngage's com.moengage.pushbase.MoEPushHelper (moe-android-sdk), which is not
// served here: only the shared instance that MyFirebaseMessagingService creates and reads (it
// imports the class as moengage.MoEngageHelper, with its checks of the payload inlined).
package com.moengage.pushbase

/** MoEngage's push helper; the app only creates its one shared instance. */
class MoEPushHelper {
    companion object {
        /** The shared helper, created by its first user. */
        @Volatile
        var instance: MoEPushHelper? = null
    }
}
