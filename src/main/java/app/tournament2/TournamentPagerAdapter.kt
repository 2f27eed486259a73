/*
 * Feeds a ViewPager2 with three pages. Each page is a TournamentsListFragment that receives a
 * TOURNAMENT_TYPE argument naming which list to show.
 */
package app.tournament2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.injection.TournamentsListFragment
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter

class TournamentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The fixed count of 3 must match the branches in createFragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Position 0 maps to LIVE and 1 to UPCOMING. Any other position, which with a count of 3
        // means only 2, maps to PAST.
        val fragment = when (position) {
            0 -> TournamentsListFragment().apply {
                // The type goes into arguments rather than a constructor parameter, so it survives
                // when the system recreates the fragment.
                arguments = bundleOf(
                    "TOURNAMENT_TYPE" to "LIVE"
                )
            }
            1 -> TournamentsListFragment().apply {
                arguments = bundleOf(
                    "TOURNAMENT_TYPE" to "UPCOMING"
                )
            }
            else -> TournamentsListFragment().apply {
                arguments = bundleOf(
                    "TOURNAMENT_TYPE" to "PAST"
                )
            }
        }
        return fragment
    }
}
