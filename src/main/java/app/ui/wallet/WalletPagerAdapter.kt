/*
 * Supplies two pages to a ViewPager2: position 0 gets a new TransactionFragment and any other
 * position an EarningsFragment. A fresh fragment is created whenever the pager asks for a page.
 */
package app.ui.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.coins.EarningsFragment
import app.coins.TransactionFragment

class WalletPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) TransactionFragment() else EarningsFragment()
    }

}
