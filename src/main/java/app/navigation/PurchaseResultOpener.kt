package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import app.format.NumberFormatter
import app.purchasehistory.PurchaseHistoryFragment2
import app.util.KeyValuePair
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.purchase.PurchaseData

/**
 * Opens the purchase result screen, passing the purchase as a JSON string under one key.
 */
class PurchaseResultOpener(
    private val host: NavigationProviderImpl,
    private val purchaseData: PurchaseData
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = k_2.b(supportFragmentManager, supportFragmentManager)
        val fragment: Fragment = PurchaseHistoryFragment2()
        // Serialised with Gson so the data fits in the bundle as a plain string; the receiver must
        // read this key.
        val jsonString: String = Gson().toJson(purchaseData)
        fragment.setArguments(NumberFormatter.bundleOf(KeyValuePair(("PurchasedDataKey"), jsonString)))
        val unit = Unit
        fragmentTransaction.e(containerId, fragment, null)
        fragmentTransaction.c(PurchaseHistoryFragment2::class.java.name)
        fragmentTransaction.g(false)
    }
}
