/*
 * Runs the purchase check with OpenGameAction as the follow-up and tracks the result as "View All"
 * gameplay. OpenGameAction casts the route to DorreRa, so any other route type throws if that
 * follow-up is invoked.
 */
package app.payments

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.activity.MainActivity
import deeplink.route.DeepLinkDestination
import kotlin.jvm.internal.Lambda

internal class ViewAllWithRouteAction(
    private val activity: MainActivity,
    private val game: Game,
    private val params: HashMap<String, Any?>,
    private val route: DeepLinkDestination
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val onSuccess = OpenGameAction(route, activity)

        val flag = activity.checkPurchaseStatus(game, params, onSuccess)
        activity.trackPremiumGameplay((flag), game.name.orEmpty(), game.uuid.orEmpty(),"View All")
    }
}
