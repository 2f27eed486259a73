/*
 * Replaces the main container's content with the purchase result screen, passing the purchase data
 * as a JSON string, and records a back stack entry.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.purchasehistory.PurchaseHistoryFragment2
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.purchase.PurchaseData

class PurchaseResultOpener(
    private val host: NavigationProviderImpl,
    private val purchaseData: PurchaseData
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val fragment: Fragment = PurchaseHistoryFragment2()
            // Gson serialization lets the purchase data travel as a plain string under one key, so
            // its type does not have to be one a Bundle can hold.
            val jsonString: String = Gson().toJson(purchaseData)
            fragment.setArguments(bundleOf("PurchasedDataKey" to jsonString))
            replace(containerId, fragment, null)
            addToBackStack(PurchaseHistoryFragment2::class.java.name)
        }
    }
}
