package app.webview

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Shared settings callback that sets the minimum fetch interval to 0 seconds.
 */
object ZeroFetchIntervalConfig : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(0L)
    }
}
