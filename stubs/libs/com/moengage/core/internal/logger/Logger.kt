// Stand-in for MoEngage's com.moengage.core.internal.logger.Logger (moe-android-sdk), which is not
// served here: only the static print that the app calls, written to Android's log under the SDK's
// tag.
package com.moengage.core.internal.logger

import android.util.Log

/** MoEngage's logger; levels run from 1 (error) to 5 (verbose), as in the SDK's LogLevel. */
class Logger {
    companion object {
        /** The message is built only when it is written. */
        fun print(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
            val priority = when (logLevel) {
                1 -> Log.ERROR
                2 -> Log.WARN
                3 -> Log.INFO
                4 -> Log.DEBUG
                else -> Log.VERBOSE
            }
            // Every level is written here; the SDK writes only the levels its log configuration
            // enables.
            Log.println(priority, "MoEngage", message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}
