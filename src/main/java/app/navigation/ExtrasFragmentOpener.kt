/*
 * Replaces the main container's content with the notifications screen, with the extras turned into
 * its arguments by the host's toBundle, and records a back stack entry.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.notifications.NotificationsFragment
import com.syvalix.timepass.R

class ExtrasFragmentOpener(
    private val host: NavigationProviderImpl,
    private val extras: HashMap<String, Any?>
) : () -> Unit {
    private val containerId: Int = R.id.fragment_container
    override fun invoke() {
        val bundle: Bundle? = host.toBundle(extras)
        val supportFragmentManager: FragmentManager = host.activity.supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val notificationsFragment: Fragment = NotificationsFragment()
        notificationsFragment.setArguments(bundle)
        val unit = Unit
        // replace removes the fragments already in the container, unlike the add used by the
        // purchase plan and preview openers.
        fragmentTransaction.replace(containerId, notificationsFragment, null)
        fragmentTransaction.addToBackStack(NotificationsFragment::class.java.name)
        // commit only schedules the change; it runs later on the main thread.
        fragmentTransaction.commit()
    }
}
