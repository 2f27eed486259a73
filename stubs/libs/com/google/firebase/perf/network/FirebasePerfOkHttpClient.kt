// Stands in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf), which the build does not get.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

/**
 * Runs an OkHttp call as Firebase Performance's wrapper does; without the SDK there is no trace
 * to record, so it only executes the call.
 */
object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
