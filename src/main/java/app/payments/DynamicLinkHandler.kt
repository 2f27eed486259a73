/*
 * Resolves a pending Firebase dynamic link, or the fallback URL, into a destination and navigates
 * to it. Progress goes out through the view model's routeState: loading first, then the route, or
 * null after any exception. Login state and route type decide whether it waits for the splash. The
 * route opens as a sheet when a GameFragment is already in the fragment manager.
 */
package app.payments

import android.util.Log
import app.ui.compose.UiState
import app.webview.GameFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

class DynamicLinkHandler(
    private val activity: MainActivity,
    private val task: Task<PendingDynamicLinkData>,
    private val fallbackUrl: String,
) {

    suspend fun handle() {
        try {
            activity.baseViewModel.routeState.value = UiState.LoadingState(null)

            val result = runCatching { task.await() }.getOrNull()
            // A failed lookup (no Play services to ask), a null result or link falls back to fallbackUrl.
            val routeUrl = result?.link?.toString() ?: fallbackUrl
            val route = DeepLinkDestination.fromUrl(routeUrl)

            // Game routes are not published to routeState here and reach the UI only through the
            // navigation below.
            if (route !is DeepLinkDestination.Game) {
                activity.baseViewModel.routeState.value = UiState.SuccessState(route)
            }

            // This is false only for a logged-out user opening a game link, and every other case
            // waits for the splash.
            val shouldWaitUntilReady =
                !(!activity.sharedPrefsService.isLoggedIn() &&
                        route is DeepLinkDestination.Game)

            if (shouldWaitUntilReady) {
                activity.baseViewModel.splashCompleteState.first { it == true }
            }

            val gameFragmentVisible =
                activity.supportFragmentManager.fragments.any { it is GameFragment }

            if (gameFragmentVisible) {
                if (route != null) {
                    activity.navigationProvider.openDeepLinkSheet(route)
                }
            } else {
                activity.baseViewModel.launchWithLoading(null) {
                    activity.handleNavigationAction(route)
                }
            }

        } catch (e: Exception) {
            Log.e(activity.logTag, "handleDynamicLink: ", e)
            activity.baseViewModel.routeState.value = UiState.SuccessState(null)
        }
    }
}
