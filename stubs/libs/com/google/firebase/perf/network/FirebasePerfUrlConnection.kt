// Stands in for Firebase Performance Monitoring's URLConnection wrapper (firebase-perf), which the build does not get.
package com.google.firebase.perf.network

/**
 * Hands back the connection it is given, as Firebase Performance's wrapper does; without the SDK
 * there is no network trace to record around it.
 */
object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
