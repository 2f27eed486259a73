/*
 * Runs the activity's purchase check for the game with ProfileEditCallback as the follow-up. The
 * check's result then goes to trackPremiumGameplay tagged "View All", with empty strings for a
 * missing name or uuid.
 */
package app.payments

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlin.jvm.internal.Lambda

internal class ViewAllGameAction(
    private val activity: MainActivity,
    private val game: Game,
    private val params: HashMap<String, Any?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.checkPurchaseStatus(game, params, ProfileEditCallback).also {
            activity.trackPremiumGameplay((it), game.name.orEmpty(), game.uuid.orEmpty(),"View All")
        }
    }
}
