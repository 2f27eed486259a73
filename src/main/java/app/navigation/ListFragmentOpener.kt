package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import app.purchasehistory.PurchaseHistoryFragment
import com.syvalix.timepass.R

/**
 * Opens purchase history in the main container, called with an extra flag the replace-style
 * openers omit.
 */
class ListFragmentOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = k_2.b(supportFragmentManager, supportFragmentManager)
        val purchaseHistoryFragment: Fragment = PurchaseHistoryFragment()
        // This call form differs from the one used by the plain openers, and takes an extra
        // argument of 1.
        fragmentTransaction.d(containerId, purchaseHistoryFragment, null, 1);
        fragmentTransaction.c(PurchaseHistoryFragment::class.java.name)
        fragmentTransaction.g(false);
    }
}
