/*
 * Inflates a view binding, fills its pager with TournamentPagerAdapter pages, ties the tab strip
 * to the pager and opens on the first tab. The back button records an analytics event tagged with
 * this screen, then pops the activity's fragment back stack. The lifecycle calls onCreateView
 * before onViewCreated, so binding is always set before it is read.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AnalyticsSink
import app.tournament2.TournamentPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.syvalix.timepass.R
import com.syvalix.timepass.databinding.FragmentAllTournamentsBinding
import javax.inject.Inject

/**
 * The all tournaments screen (opened by ScreenOpener): live, upcoming and past tournaments on three
 * tabs, each page a TournamentsListFragment of TournamentPagerAdapter. Written from its callers:
 * the injection of BaseInjectedFragment (analytics) and the back button's branch of
 * ButtonClickListener, which tracks the press and pops this screen.
 */
class AllTournamentsFragment : BaseInjectedFragment() {

    @Inject
    lateinit var analytics: AnalyticsSink

    lateinit var binding: FragmentAllTournamentsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllTournamentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages are hosted by this fragment's child fragment manager and lifecycle, so they
        // belong to this screen rather than to the activity.
        binding.viewPager.adapter = TournamentPagerAdapter(childFragmentManager, lifecycle)
        // The tab titles follow the pager adapter's order: live, upcoming, past.
        val titles = listOf(R.string.live, R.string.upcoming, R.string.past)
        // The position indexes titles directly, so a pager with more than three pages would throw
        // IndexOutOfBoundsException when the mediator builds the fourth tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
        binding.viewPager.currentItem = TAB_INDEX
        binding.backButton.setOnClickListener {
            trackEvent("App back button pressed", "app_back_button_pressed")
            // Once the fragment is detached, activity is null and nothing is popped, though the
            // event above has already been recorded.
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Every event sent from here carries BACK_FROM set to this screen's name, whatever eventName
     * is.
     */
    fun trackEvent(eventName: String, firebaseEventName: String) {
        analytics.trackEvent(eventName, firebaseEventName, hashMapOf("BACK_FROM" to "All Tournaments Screen"))
    }

    companion object {
        /** The tab the screen opens on: live tournaments. */
        const val TAB_INDEX = 0
    }
}
