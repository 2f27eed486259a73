package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.purchasehistory.PurchaseHistoryFragment
import com.syvalix.timepass.R

/**
 * Opens purchase history in the main container, added over the current screen rather than
 * replacing it.
 */
class ListFragmentOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val purchaseHistoryFragment: Fragment = PurchaseHistoryFragment()
            add(containerId, purchaseHistoryFragment, null)
            addToBackStack(PurchaseHistoryFragment::class.java.name)
        }
    }
}
