package app.events

import app.navigation.NavigationProviderImpl
import com.syvalix.timepass.R
import kotlin.jvm.internal.Ref

/**
 * Handles post-purchase navigation based on check results.
 *
 * @param resultHolder Reference tracking purchase result state
 * @param navigator Navigation component for screen routing
 * @param params Navigation parameters container
 */
internal class PurchaseCheckCallback(
    private val resultHolder: Ref.ObjectRef<String>,
    private val navigator: NavigationProviderImpl,
    private val params: java.util.HashMap<String, Any>
) : (String?) -> Unit {
    override fun invoke(purchaseResult: String?) {
        when {
            // A null result skips the lookup and opens the game directly.
            purchaseResult != null -> {
                val existingPurchase = PurchaseLookup.findPurchase(purchaseResult)
                if (existingPurchase != null) {
                    // The marker is written before navigation so code reading resultHolder
                    // afterwards sees it.
                    resultHolder.element = "ALREADY_BOUGHT"
                    // An existing purchase routes into the fragment container instead of opening
                    // the game.
                    navigator.openInContainer(R.id.fragment_container, params)
                } else {
                    navigator.openGame(params)
                }
            }
            else -> navigator.openGame(params)
        }
    }
}
