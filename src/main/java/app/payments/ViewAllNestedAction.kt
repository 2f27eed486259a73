/*
 * Runs the purchase check with ViewAllWithRouteAction as the follow-up, and that action performs a
 * second check and its own tracking. The result of this outer check is discarded.
 */
package app.payments

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import kotlin.jvm.internal.Lambda

internal class ViewAllNestedAction(
    private val activity: MainActivity,
    private val game: Game,
    private val params: HashMap<String, Any?>,
    private val route: DeepLinkDestination
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.checkPurchaseStatus(game, params, ViewAllWithRouteAction(activity, game, params, route))
    }
}
