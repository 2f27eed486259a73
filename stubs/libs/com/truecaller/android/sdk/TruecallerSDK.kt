// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TruecallerSDK, which is not served
// here. It answers as the SDK does on a device without the Truecaller app: the SDK is not usable,
// so the app keeps to its phone-and-OTP sign-in, and a profile request fails with the SDK's
// "Truecaller app not installed" error through the callback.
package com.truecaller.android.sdk

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

/** The SDK's single instance, made by [init] from the app's scope. */
class TruecallerSDK private constructor(private val scope: TruecallerSdkScope) {

    /** Usable only where the Truecaller app is installed. */
    val isUsable: Boolean
        get() = try {
            scope.context.packageManager.getPackageInfo(TRUECALLER_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Asks the Truecaller app for the user's profile. With no Truecaller app to ask, the callback
     * hears the SDK's "not installed" error.
     */
    fun getUserProfile(activity: FragmentActivity) {
        // The failure comes at once even where isUsable is true, where the SDK would ask the
        // installed Truecaller app and call back only once the user answers.
        scope.callback.onFailureProfileShared(TrueError(ERROR_TYPE_TRUECALLER_NOT_INSTALLED))
    }

    companion object {
        private const val TRUECALLER_PACKAGE = "com.truecaller"

        /** The SDK's error type when the Truecaller app is missing. */
        const val ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 10

        private var instance: TruecallerSDK? = null

        @JvmStatic
        fun init(scope: TruecallerSdkScope) {
            instance = TruecallerSDK(scope)
        }

        /** The instance [init] made; the SDK throws the same way when it was never set up. */
        @JvmStatic
        fun getInstance(): TruecallerSDK =
            instance ?: throw RuntimeException("TruecallerSDK has not been initialised")
    }
}
