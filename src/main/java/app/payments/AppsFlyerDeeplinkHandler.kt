/*
 * Waits for the splash to finish, then, inside the view model's loading wrapper, turns the
 * AppsFlyer DeepLink into a destination and hands it to the activity's navigation.
 */
package app.payments

import com.appsflyer.deeplink.DeepLink
import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import kotlinx.coroutines.flow.first

internal class AppsFlyerDeeplinkHandler(private val activity: MainActivity, private val link: DeepLink) {
    suspend fun handle() {
        // Suspends until splashCompleteState emits true, so navigation never starts before the app is
        // ready.
        activity.baseViewModel.splashCompleteState.first { it == true }
        activity.baseViewModel.launchWithLoading(null) {
            // Any failure while parsing the link or navigating is printed and swallowed, and
            // nothing is rethrown to the caller.
            try {
                val route = DeepLinkDestination.fromDeepLink(link)
                activity.handleNavigationAction(route)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
