/*
 * Adds the purchase plan screen on top of the main container's current content and records a back
 * stack entry, so back removes only this screen.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import dialogs.PurchasePlanFragment
import com.syvalix.timepass.R

class DialogFragmentOpener(
    private val host: NavigationProviderImpl
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        // The commit extension runs the block on a new transaction and then commits it.
        host.activity.supportFragmentManager.commit {
            val purchasePlanFragment: Fragment = PurchasePlanFragment()
            // Added over the current screen, as the purchase history opener does.
            add(containerId, purchasePlanFragment, null)
            addToBackStack(PurchasePlanFragment::class.java.name)
        }
    }
}
