// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TrueError, which is not served
// here: why a profile request failed, as the SDK's numbered error type.
package com.truecaller.android.sdk

/** A failed profile request; [errorType] is one of the SDK's error codes. */
class TrueError(val errorType: Int) {
    override fun toString() = "TrueError(errorType=$errorType)"
}
