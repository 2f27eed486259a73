/*
 * Decides where to go after a purchase check. With no purchase, or no remaining time, it opens the
 * coin consumption screen. Otherwise it marks the shared ref as already bought and opens the game.
 */
package app.home

import app.events.TimeUtils
import com.syvalix.timepass.R
import kotlin.jvm.internal.Ref

internal class PurchaseCheckCallback(
    private val boughtState: Ref.ObjectRef<String>,
    private val viewModel: HomeFragment,
    private val params: HashMap<String, Any?>
) : (String?) -> Unit {
    override fun invoke(purchase: String?) {
        if (purchase == null) {
            viewModel.navigationProvider.showConsumeCoinFragment(params)
        } else {
            val subLeft = TimeUtils.getRemainingTime(purchase)
            if (subLeft == null) {
                viewModel.navigationProvider.showConsumeCoinFragment(params)
            } else {
                // The caller shares this ref, so it sees this flag.
                boughtState.element = "ALREADY_BOUGHT"
                viewModel.navigationProvider.showGameFragment(R.id.fragment_container, params)
            }
        }
    }
}
