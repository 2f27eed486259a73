package app.ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

interface AnalyticsSink {
    /**
     * Default Firebase name lowercases each space-separated word and joins with underscores, e.g.
     * "Play Game Ended" becomes "play_game_ended".
     */
    fun trackEvent(
        eventName: String,
        firebaseEventName: String = eventName.split(" ").joinToString("_") { it.lowercase() },
        eventProperties: HashMap<String, Any?> = HashMap(),
        sendFirebase: Boolean = true,
        sendTracker: Boolean = true,
        sendViral: Boolean = true,
        sendAppsFlyer: Boolean = true,
        sendFlows: Boolean = true,
    )

    /**
     * The event as the room screens send it: trackEvent under the Firebase name, with the same
     * five switches (experiments, app, client, flows tracker, web engagement).
     */
    fun fireFirebaseEvent(eventName: String, firebaseEventName: String, properties: HashMap<String, String>,
                          exp: Boolean, app: Boolean, client: Boolean, qlick: Boolean, webengage: Boolean) =
        trackEvent(eventName, firebaseEventName, HashMap(properties), exp, app, client, qlick, webengage)

    fun trackGameEnded(properties: HashMap<String, Any?>)

    fun logError(e: Exception)

    /**
     * adValue is required; every other field may be null and is passed through as given.
     */
    fun trackAdRevenue(
        isOffline: Boolean,
        adType: String?,
        adValue: AdValue,
        adUnitId: String?,
        responseInfo: ResponseInfo?,
        gameUuid: String?,
        gameName: String?,
    )
}
