package app.payments

import deeplink.route.DeepLinkDestination as Route
import com.syvalix.timepass.app.ui.activity.MainActivity

/**
 * This function is responsible for opening a link when the game exits.
 */
suspend fun openLinkFromGameExitCoroutine(activity: MainActivity, route: Route) {
    // Suspends only for as long as the navigation call does.
    activity.handleNavigationAction(route)
}
