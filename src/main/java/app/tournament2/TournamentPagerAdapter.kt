package app.tournament2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.injection.TournamentsListFragment
import pager.PagerFragmentAdapter
import util.NumberFormatter

class TournamentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : PagerFragmentAdapter(fragmentManager, lifecycle) {

    /**
     * Must match the branches in createFragment: live, upcoming, past.
     */
    override fun getItemCount(): Int = 3

    /**
     * Every page gets a new TournamentsListFragment, told by the TOURNAMENT_TYPE argument which
     * list to show.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> TournamentsListFragment().apply {
                arguments = NumberFormatter.bundleOf(
                    "TOURNAMENT_TYPE" to "LIVE"
                )
            }
            1 -> TournamentsListFragment().apply {
                arguments = NumberFormatter.bundleOf(
                    "TOURNAMENT_TYPE" to "UPCOMING"
                )
            }
            else -> TournamentsListFragment().apply {
                arguments = NumberFormatter.bundleOf(
                    "TOURNAMENT_TYPE" to "PAST"
                )
            }
        }
        return fragment
    }
}
