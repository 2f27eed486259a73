/*
 * Hosts the home screen: a ViewPager2 of tab fragments with swiping disabled, a Compose view
 * showing PlanListComposable, and, when the meme tab is enabled, a Compose intro overlay in
 * cvBelbeZo. Page changes are driven through the activity-scoped view model. Tab taps, the back
 * button and onboarding callbacks call setSuggestedIndex, and the suggestedIndexState observer
 * moves the pager and logs a tab-selected event. Pending notifications are opened one at a time
 * and then cleared. While isRewardedEnabled is true, back dismisses the overlay. Otherwise it
 * steps back one tab, or on the first tab needs two presses within two seconds to finish the
 * activity.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences as TimepassDataStore
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.FragmentHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tabs.TabPagerAdapter

@AndroidEntryPoint
class HomeFragment : HiltFragment() {
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and survives view recreation here.
     */
    val viewModel: BaseViewModel by activityViewModels()
    lateinit var binding: FragmentHomeBinding
    /**
     * Time of the last back press on the first tab, in milliseconds. Starting at 0 makes the first
     * press always show the toast.
     */
    var lastBackPressTime: Long = 0
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var analyticsService: AnalyticsSink
    @Inject
    lateinit var sharedPrefsService: SharedPrefsService
    @Inject
    lateinit var dataStore: TimepassDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each creation of the fragment, not on each view recreation.
        viewModel.memeIntroRequested.value = true
    }

    lateinit var homeViewPagerAdapter: TabPagerAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        // childFragmentManager and the fragment's lifecycle make the tab pages children of this
        // fragment.
        homeViewPagerAdapter = TabPagerAdapter(childFragmentManager, lifecycle)
        // The empty listener makes the overlay clickable, so it consumes taps instead of letting
        // them reach the views beneath it.
        binding.overlayView.setOnClickListener {
        }
        // The composition is disposed as soon as the view leaves the window, not when the fragment
        // is destroyed.
        binding.mainTabLayout.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        binding.mainTabLayout.setContent {
            TimepassTheme {
                PlanListComposable(this@HomeFragment)()
            }
        }
        // The meme overlay content is composed only when that tab is enabled; otherwise
        // cvBelbeZo stays empty.
        if (MenuTabProvider.isMemeTabEnabled()) {
            binding.cvBelbeZo.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    DorreRaIntroOverlay(this@HomeFragment)()
                }
            }
        }

        // With swiping off, the page only changes through setCurrentItem in the observer below.
        binding.mainViewPager.isUserInputEnabled = false
        binding.mainViewPager.adapter = homeViewPagerAdapter

        // LiveData redelivers the latest index when the view is recreated, which restores the page
        // but also logs the event again. The index must be a valid index into
        // MenuTabProvider.tabs, whose entry name goes into the event.
        viewModel.suggestedIndexState.observe(viewLifecycleOwner, Observer {
            val index = it
            binding.mainViewPager.setCurrentItem(index, false)
            val params: HashMap<String, Any?> = hashMapOf()
            params[ANALYTICS.TAB_SELECTED] = MenuTabProvider.tabs[index].name
            analyticsService.trackEvent(
                "Tab Selected",
                "tab_selected",
                params,
                true,
                true,
                true,
                true,
                true,
            )
        })
        // Only the first notification is opened. Clearing the list afterwards re-triggers this
        // observer with an empty list, which the isNotEmpty check ignores.
        viewModel.notifications.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                val notificationTitle = it.first()
                navigationProvider.openNotification(
                    hashMapOf(
                        ANALYTICS.NOTIFICATION_TITLE to notificationTitle.title,
                        ANALYTICS.NOTIFICATION_DESC to notificationTitle.description,
                        ANALYTICS.NOTIFICATION_IMAGE to notificationTitle.image,
                    ),
                )
                viewModel.notifications.value = emptyList()
            }
        })
        return binding.root
    }

    /** A tap on the tab bar; the page follows suggestedIndexState, and a tap on the shown tab changes nothing. */
    fun onTabClick(index: Int, isSelected: Boolean) {
        if (!isSelected) {
            viewModel.setSuggestedIndex(index)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new callback is made on every resume and tied to viewLifecycleOwner, so it is removed
        // when the view is destroyed. The dispatcher runs the most recently added enabled
        // callback.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the overlay is up, back only hides it and never changes tabs.
                if (viewModel.isRewardedEnabled.value == true) {
                    hideDorreRaOverlay(this@HomeFragment)
                } else {
                    val currentTime = System.currentTimeMillis()
                    val selectedTab = binding.mainViewPager.currentItem
                    if (binding.mainViewPager.currentItem == 0) {
                        // For example, a press at 10000 ms shows the toast and stores 10000. A
                        // press at 11500 ms (difference 1500) finishes the activity. A press at
                        // 12500 ms instead shows the toast again and stores the new time.
                        if (currentTime - lastBackPressTime < 2000) {
                            // The callback is disabled first, so any later back event goes to the
                            // default handling.
                            isEnabled = false
                            requireActivity().finish()
                        } else {
                            lastBackPressTime = currentTime
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.press_back_to_exit),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    } else {
                        // selectedTab is at least 1 here, so the target index is at least 0; for
                        // example, tab 3 goes to tab 2.
                        if (selectedTab <= MenuTabProvider.tabs.lastIndex) {
                            viewModel.setSuggestedIndex(selectedTab - 1)
                        }
                    }
                }
            }
        }
        // Any exception thrown while registering is swallowed, leaving back presses to the default
        // handling.
        try {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (ex: java.lang.Exception) {
        }
    }
    companion object {
        /**
         * Needs binding to be initialised, so it may only run after onCreateView. Clearing the
         * rewarded flag returns back presses to tab navigation, and disposing the composition
         * frees the overlay's Compose content.
         */
        @JvmStatic
        fun hideDorreRaOverlay(self: HomeFragment) {
            self.viewModel.setRewardedEnabled(false)
            self.binding.cvBelbeZo.visibility = View.GONE
            self.binding.overlayView.visibility = View.GONE
            self.binding.cvBelbeZo.disposeComposition()
        }
    }

    /**
     * Key names used in analytics event parameters and notification navigation maps.
     */
    object ANALYTICS {
        const val CREATE_CLICKED: String = "CREATE_CLICKED"
        const val STEP_NUMBER: String = "STEP_NUMBER"
        const val CLOSE_CLICKED: String = "CLOSE_CLICKED"
        const val GOT_IT_CLICKED: String = "GOT_IT_CLICKED"
        const val TAB_SELECTED: String = "TAB_SELECTED"
        const val NOTIFICATION_TITLE: String = "NOTIFICATION_TITLE"
        const val NOTIFICATION_DESC: String = "NOTIFICATION_DESC"
        const val NOTIFICATION_IMAGE: String = "NOTIFICATION_IMAGE"
    }
}
