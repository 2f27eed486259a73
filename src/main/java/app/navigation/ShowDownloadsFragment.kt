/*
 * Replaces the main fragment container with the downloads screen in one transaction, recorded on
 * the back stack under the fragment's class name so back restores the prior screen.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import app.downloads2.DownloadsFragment

internal class ShowDownloadsFragment(
    private val host: NavigationProviderImpl
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val downloadsFragment = DownloadsFragment()
            replace(containerId, downloadsFragment)
            addToBackStack(DownloadsFragment::class.java.name)
        }
    }
}
