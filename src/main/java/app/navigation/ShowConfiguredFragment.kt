/*
 * Opens the FAQ screen in the main container, configured through its mode, rules, prizes and
 * inviteLink properties, with the change recorded on the back stack.
 */
package app.navigation

import androidx.fragment.app.commit
import com.syvalix.timepass.R
import faq.FaqMode
import app.faq.FaqsFragment

internal class ShowConfiguredFragment(
    private val host: NavigationProviderImpl,
    private val options: FaqMode,
    private val labels: List<String>,
    private val counts: Map<String, Int>,
    private val title: String?,
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            // These values are set as plain properties rather than in the arguments Bundle, so the
            // framework's saved arguments do not carry them if the fragment is recreated.
            val faqFragment = FaqsFragment().apply {
                mode = options
                rules = labels
                prizes = counts
                inviteLink = title
            }
            replace(containerId, faqFragment)
            addToBackStack(FaqsFragment::class.java.name)
        }
    }
}
