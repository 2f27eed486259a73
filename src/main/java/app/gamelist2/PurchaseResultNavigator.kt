/*
 * Routes after a purchase check. A string found by PurchaseLookup leads to the game screen, and
 * anything else, including null, leads to the coin-consuming screen, with the same arguments each
 * time.
 */
package app.gamelist2

import app.events.PurchaseLookup
import com.syvalix.timepass.R
import kotlin.jvm.internal.Ref

class PurchaseResultNavigator(
    private val purchaseStatus: Ref.ObjectRef<String>,
    private val fragment: AllGamesFragment,
    private val arguments: HashMap<String, Any?>
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        if (s != null) {
            // A known purchase replaces the fragment container instead of navigating
            if (PurchaseLookup.findPurchase(s) != null) {
                // purchaseStatus is a shared box, so whoever created it sees this value after the
                // call.
                purchaseStatus.element = "ALREADY_BOUGHT"
                fragment.navigationProvider.showGameFragment(R.id.fragment_container, arguments)
            } else {
                fragment.navigationProvider.showConsumeCoinFragment(arguments)
            }
        } else {
            fragment.navigationProvider.showConsumeCoinFragment(arguments)
        }
    }
}
