/*
 * Chooses where to navigate after a purchase lookup. If the id is null or findPurchase finds
 * nothing, the coin-consuming screen opens.
 */
package app.ui.notifications

import app.events.PurchaseLookup.findPurchase
import com.syvalix.timepass.R
import kotlin.jvm.internal.Ref

class PurchaseResultHandler(
    private val stateRef: Ref.ObjectRef<String>,
    private val fragment: NotificationsFragment,
    private val params: HashMap<String, Any?>
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        when(it) {
            null -> fragment.navigationProvider.showConsumeCoinFragment(params)
            else -> when(
            findPurchase(it)) {
                null -> fragment.navigationProvider.showConsumeCoinFragment(params)
                else -> {
                    // The shared ref is written before navigating, so whoever holds it sees
                    // ALREADY_BOUGHT.
                    stateRef.element = "ALREADY_BOUGHT"
                    fragment.navigationProvider.showGameFragment(R.id.fragment_container, params)
                }
            }
        }
    }
}
