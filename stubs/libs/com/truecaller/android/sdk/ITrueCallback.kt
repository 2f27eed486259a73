// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.ITrueCallback, which is not served
// here: the listener that the SDK tells how a profile request ended.
package com.truecaller.android.sdk

/** Receives the outcome of TruecallerSDK.getUserProfile. */
interface ITrueCallback {
    fun onSuccessProfileShared(trueProfile: TrueProfile)

    fun onFailureProfileShared(trueError: TrueError)

    fun onVerificationRequired(error: TrueError?)
}
