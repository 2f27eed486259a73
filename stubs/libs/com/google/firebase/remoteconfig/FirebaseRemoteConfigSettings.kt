// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config), which is
// not served here: only the members the app calls.
package com.google.firebase.remoteconfig

/**
 * The fetch settings the app hands to Remote Config.
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            // Accepts a negative value too, which the library's builder rejects with an exception.
            minimumFetchIntervalInSeconds = seconds
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
