/*
 * Sends one analytics event to up to five destinations: Firebase Analytics, Mixpanel, MoEngage,
 * AppsFlyer and AppSingleton. trackEvent copies the properties into each destination's own
 * container, adds two client fields and an IS_OFFLINE flag from current connectivity, then sends
 * to each destination whose switch is on. trackAdRevenue turns AdMob paid-event data into
 * properties and routes them through trackEvent with every switch on. trackGameEnded goes to
 * Mixpanel alone, and logError writes to the Crashlytics log.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.syvalix.timepass.MainApplication
import app.flows.AppSingleton
import org.json.JSONObject

internal class FirebaseAnalyticsSink(
    private val tracker: MixpanelAPI,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val stats: FirebaseCrashlytics,
    private val viralSink: MoEAnalyticsHelper,
    application: MainApplication
) : AnalyticsSink {

    private val application: Application = application

    /**
     * Writes the two client fields into the caller's own map, so the caller sees them afterwards;
     * a repeated call just overwrites them.
     */
    override fun trackEvent(
        eventName: String,
        firebaseEventName: String,
        eventProperties: HashMap<String, Any?>,
        sendFirebase: Boolean,
        sendTracker: Boolean,
        sendViral: Boolean,
        sendAppsFlyer: Boolean,
        sendFlows: Boolean
    ) {
        eventProperties["CLIENT_ID"] = "YOUR_CLIENT_ID"
        eventProperties["CLIENT_NAME"] = "Funzone"

        val firebaseParams = Bundle()
        val trackerParams = JSONObject()
        val viralParams = Properties()
        val flowsParams = HashMap<String?, Any?>()

        // Firebase and MoEngage get every value as a string, a null becoming "null"; the JSON and
        // AppsFlyer maps keep original types, and org.json drops a key whose value is null.
        for ((key, value) in eventProperties) {
            firebaseParams.putString(key, value.toString())
            trackerParams.put(key, value)
            viralParams.addAttribute(key, value.toString())
            flowsParams[key] = value
        }

        // If internet connection is available, IS_OFFLINE: false else true
        val cm =
            application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // IS_OFFLINE is false only when an active network exists and it uses Wi-Fi or cellular; no
        // active network, or any other transport, gives true.
        cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }?.apply {
            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            ) {
                firebaseParams.putBoolean("IS_OFFLINE", false)
                trackerParams.put("IS_OFFLINE", false)
                viralParams.addAttribute("IS_OFFLINE", false)
                flowsParams["IS_OFFLINE"] = false
            } else {
                firebaseParams.putBoolean("IS_OFFLINE", true)
                trackerParams.put("IS_OFFLINE", true)
                viralParams.addAttribute("IS_OFFLINE", true)
                flowsParams["IS_OFFLINE"] = true
            }
        } ?: run {
            firebaseParams.putBoolean("IS_OFFLINE", true)
            trackerParams.put("IS_OFFLINE", true)
            viralParams.addAttribute("IS_OFFLINE", true)
            flowsParams["IS_OFFLINE"] = true
        }

        // Each switch is checked on its own; firebaseEventName is used only for Firebase, and
        // every other destination gets eventName.
        if (sendFirebase) {
            firebaseAnalytics.logEvent(firebaseEventName, firebaseParams)
        }
        if (sendTracker) {
            tracker.track(eventName, trackerParams)
        }
        if (sendViral) {
            viralSink.trackEvent(
                application,
                eventName,
                viralParams
            )
        }
        if (sendAppsFlyer) {
            AppsFlyerLib.getInstance().logEvent(application, eventName, flowsParams)
        }
        if (sendFlows) {
            // The flows tracker gets the same JSONObject as Mixpanel, client fields and IS_OFFLINE
            // included.
            AppSingleton.logEvent(eventName, trackerParams)
        }
    }

    /**
     * Goes to Mixpanel only, without the client fields or IS_OFFLINE that trackEvent adds.
     */
    override fun trackGameEnded(properties: HashMap<String, Any?>) {
        val params = JSONObject()
        for ((key, value) in properties) {
            params.put(key, value)
        }

        tracker.track("Play Game Ended", params)
    }

    override fun logError(e: Exception) {
        // When the exception has no message, the stack trace array is rendered as text, so a line
        // is still logged.
        val message = e.message ?: e.stackTrace.contentToString()
        // Crashlytics keeps the message in its log, stamped with the time since its start.
        stats.log(message)
    }

    override fun trackAdRevenue(
        isOffline: Boolean,
        adType: String?,
        adValue: AdValue,
        adUnitId: String?,
        responseInfo: ResponseInfo?,
        gameUuid: String?,
        gameName: String?
    ) {
        // valueMicros counts millionths of the currency unit, so 25000 means 0.025; it is sent
        // unconverted as AMOUNT.
        val revenue = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        val precisionType = adValue.precisionType
        val adapterResponseInfo = responseInfo?.loadedAdapterResponseInfo
        val responseExtras = responseInfo?.responseExtras
        val params = HashMap<String, Any?>()
        params["IS_OFFLINE"] = isOffline
        // Game fields are left out when null, while AD_TYPE and AD_UNIT_ID are always set,
        // possibly to null.
        gameUuid?.let {
            params["GAME_UUID"] = it
        }
        gameName?.let {
            params["GAME_NAME"] = it
        }
        params["CURRENCY"] = currencyCode
        params["AMOUNT"] = revenue
        params["PRECISION"] = precisionType
        params["AD_TYPE"] = adType
        params["AD_UNIT_ID"] = adUnitId
        // Ad source details are added only when the response has a loaded adapter.
        adapterResponseInfo?.let {
            params["AD_SOURCE_NAME"] = it.adSourceName
            params["AD_SOURCE_ID"] = it.adSourceId
            params["AD_SOURCE_INSTANCE_NAME"] = it.adSourceInstanceName
            params["AD_SOURCE_INSTANCE_ID"] = it.adSourceInstanceId
        }
        // Missing mediation keys give "" for the group name and "unknown" for the test name and
        // variant.
        responseExtras?.let {
            params["MEDIATION_GROUP_NAME"] = it.getString("mediation_group_name", "")
            params["MEDIATION_GROUP_AB_TEST_NAME"] =
                it.getString("mediation_ab_test_name", "unknown")
            params["MEDIATION_GROUP_AB_TEST_VARIANT"] =
                it.getString("mediation_ab_test_variant", "unknown")
        }

        // "ad_revenue" matches what the interface default would derive: "Ad Revenue" split on
        // spaces, each word lowercased, joined with underscores.
        trackEvent(
            "Ad Revenue", "ad_revenue", params, true, true, true, true, true
        )
    }
}
