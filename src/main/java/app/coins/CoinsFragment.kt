/*
 * Builds the coin wallet screen. Compose renders the balance above two tabs tied to a ViewPager2.
 * Tab taps move the pager, and swiping the pager selects the matching tab. The on-screen back
 * button and the device back key both log an analytics event and then pop the back stack entry
 * named after this class, along with every entry above it. Each time the view is created, a flag
 * in shared preferences marks that the user has seen the coins page.
 */
package app.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.CoinsBinding
import app.ads.AnalyticsSink
import app.preferences.SharedPrefsService
import app.navigation.NavigationProviderImpl
import app.ui.wallet.WalletPagerAdapter
import app.theme.tokens.TimepassDefaults
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CoinsFragment : InjectableFragment() {

    /**
     * This is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CoinsBinding

    lateinit var coinsViewPagerAdapter: WalletPagerAdapter

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var rewardsManager: NavigationProviderImpl

    /**
     * The view model is scoped to the host activity, so other fragments of that activity share the
     * same instance.
     */
    val viewModel: BaseViewModel by activityViewModels()

    companion object {
        // This is the index of the tab that starts out selected, and the tab setup below compares
        // it with tabCount.
        const val DEFAULT_TAB = 0
    }

    /**
     * key goes out as eventName and value as firebaseEventName. Every call enables all five
     * destination flags and attaches the fixed BACK_FROM property.
     */
    fun logAnalyticsEvent(key: String, value: String) {
        val params = hashMapOf<String, Any?>(
            "BACK_FROM" to "Coins Screen"
        )
        analyticsService.trackEvent(
            eventName = key,
            firebaseEventName = value,
            eventProperties = params,
            sendFirebase = true,
            sendTracker = true,
            sendViral = true,
            sendAppsFlyer = true,
            sendFlows = true
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own layoutInflater is used with no container, so the root is not attached
        // to a parent here.
        binding = CoinsBinding.inflate(layoutInflater)
        // apply() writes asynchronously, and the flag is set again each time the view is
        // recreated.
        sharedPrefsService.getPreferences().edit().putBoolean("COINS_PAGE_ONBOARDED", true).apply()
        coinsViewPagerAdapter = WalletPagerAdapter(childFragmentManager, lifecycle)
        // The composition is disposed when the ComposeView detaches from the window.
        binding.totalCoins.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        binding.totalCoins.setContent {
            TimepassDefaults.TimepassTheme {
                CoinBalanceContent(this)
            }
        }
        // The selected argument is true only while tabCount is 0. The first addTab sees 0, so the
        // transactions tab is selected. The second sees 1, so the earn tab is added unselected.
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().also {
                it.text = getString(R.string.transactions)
            },
            binding.tabLayout.tabCount == DEFAULT_TAB
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().also {
                it.text = getString(R.string.earn_coins)
            },
            binding.tabLayout.tabCount == DEFAULT_TAB
        )
        binding.backButton.setOnClickListener {
            logAnalyticsEvent("App back button pressed", "app_back_button_pressed")
            // POP_BACK_STACK_INCLUSIVE removes the entry named with this class name and every
            // entry above it.
            activity?.supportFragmentManager?.popBackStack(CoinsFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        binding.viewPager.adapter = coinsViewPagerAdapter
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.let {
                    // A tab's position is used directly as the page index, so the tab order must
                    // match the adapter's page order.
                    binding.viewPager.currentItem = it.position
                }
            }

            override fun onTabUnselected(tab: Tab?) {
            }

            override fun onTabReselected(tab: Tab?) {
            }

        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // When the tab is already selected, only the empty onTabReselected runs. Setting
                // the same currentItem does not fire onPageSelected again, so the two listeners do
                // not call each other in a loop.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
                super.onPageSelected(position)
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A new callback is added on every resume. Each one is bound to viewLifecycleOwner and is
        // removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logAnalyticsEvent("Device back button pressed", "device_back_button_pressed")
                val fragmentName = CoinsFragment::class.java.name
                activity?.supportFragmentManager?.popBackStack(
                    fragmentName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        try {
            // requireActivity throws when the fragment is detached, and viewLifecycleOwner throws
            // when there is no view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
            // Ignored when the activity or the view lifecycle is not available
        }
    }

}
