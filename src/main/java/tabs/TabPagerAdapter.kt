/*
 * Builds a new fragment for each pager position. The meme tab flag is read on every call and
 * decides whether BelbeZoFragment takes position 2, which shifts Friends and Profile one place to
 * the right.
 */
package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.belbezo.ui.BelbeZoFragment
import app.dialogs.MenuTabProvider
import app.fragment.ProfileFragment
import app.friends2.FriendsFragment
import app.home.HomeFragment
import app.platform.GameReelFragment

/**
 * The pages of the home screen's pager, one per tab of MenuTabProvider.
 */
class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> GameReelFragment()
            // For example, with the flag off, position 2 gives FriendsFragment and position 3
            // gives ProfileFragment. With the flag on, they give BelbeZoFragment and
            // FriendsFragment.
            2 -> if (MenuTabProvider.isMemeTabEnabled()) BelbeZoFragment() else FriendsFragment()
            3 -> if (MenuTabProvider.isMemeTabEnabled()) FriendsFragment() else ProfileFragment()
            // Any position past 4 also falls back to ProfileFragment.
            4 -> ProfileFragment()
            else -> ProfileFragment()
        }
    }

    override fun getItemCount(): Int {
        return if (MenuTabProvider.isMemeTabEnabled()) 5 else 4
    }

}
