// Stand-in for the Kotlin extensions of Firebase Remote Config (firebase-config), which is not
// served here: only the members the app calls.
package com.google.firebase.remoteconfig

/** Builds fetch settings in the builder's scope, as the library's extension does. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
