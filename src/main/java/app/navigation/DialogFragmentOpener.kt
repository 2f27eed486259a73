package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import dialogs.PurchasePlanFragment
import com.syvalix.timepass.R

/**
 * Opens the purchase plan screen in the main container and records it on the back stack.
 */
class DialogFragmentOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = k_2.b(supportFragmentManager, supportFragmentManager)
        val purchasePlanFragment: Fragment = PurchasePlanFragment()
        // Uses the same four-argument call as the purchase history opener.
        fragmentTransaction.d(containerId, purchasePlanFragment, null, 1);
        fragmentTransaction.c(PurchasePlanFragment::class.java.name)
        fragmentTransaction.g(false);
    }
}
