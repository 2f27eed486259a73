/*
 * Receives deep-link results and, for a found link, runs the activity's openDeepLink in its
 * lifecycle scope. It cancels any earlier launch job first, so only the newest launch keeps
 * running. The activity's deepLinkHandled flag is state shared across calls: it is set before each
 * launch. A deferred link that arrives while the flag is set clears the flag and is dropped
 * instead of opened.
 */
package app.payments

import androidx.lifecycle.lifecycleScope
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlinx.coroutines.launch

/**
 * Handler for deep link operations in MainActivity
 */
class DeepLinkHandler(private val activity: MainActivity) : DeepLinkListener {

    /**
     * This function handles deep linking.
     */
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val deepLinkStatus = deepLinkResult.status
        // Only a FOUND status is acted on; every other status falls through to the no-op branch.
        when (deepLinkStatus) {
            DeepLinkResult.Status.FOUND -> {
                deepLinkResult.deepLink.deepLinkValue
                val deepLinkObj: DeepLink = deepLinkResult.deepLink
                if (deepLinkObj.isDeferred == true) {
                    deepLinkObj.deepLinkValue
                    if (activity.deepLinkHandled) {
                        activity.deepLinkHandled = false
                        return
                    }
                }
                try {
                    activity.deepLinkHandled = true
                    deepLinkObj.deepLinkValue
                    activity.appsFlyerDeepLinkJob?.cancel()
                    activity.appsFlyerDeepLinkJob = activity.lifecycleScope.launch {
                        activity.openDeepLink(deepLinkObj)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> Unit
        }
    }
}
