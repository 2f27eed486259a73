package app.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.syvalix.timepass.MainApplication

/**
 * Builds the app's Mixpanel instance for the graph (AppComponent index 2); every screen and
 * service that tracks through Mixpanel gets this one instance.
 */
object MixpanelModule {

    /**
     * The app's Mixpanel project token is not in its sources; with this one, events queue on the
     * device and their upload is refused until the project's own token is set here.
     */
    private const val PROJECT_TOKEN = "timepass"

    @JvmStatic
    fun provideMixpanel(application: MainApplication): MixpanelAPI =
        MixpanelAPI.getInstance(application, PROJECT_TOKEN, true)
}
