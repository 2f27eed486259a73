/*
 * Shows the user's coin streak as a list of streak configurations, a day count and a line of text
 * about coins. onCreate starts the stats fetch on the view model's scope before any view exists.
 * onCreateView then builds the binding, marks the page as onboarded in preferences, and attaches
 * StreakStateHandler to the stats LiveData and StreakClaimObserver to the claim LiveData. Tapping
 * claim in a list row sends a claim request through the view model and stores that row in
 * selectedStreakItem. The on-screen back button and the device back key both pop the back stack
 * through this screen's entry and log an analytics event.
 */
package app.streak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import com.syvalix.timepass.api.responses.coins.StreakConfigurationItem
import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.syvalix.timepass.api.responses.rewards.StreakClaimRequest
import com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel
import com.syvalix.timepass.databinding.FragmentStreakBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StreakFragment : BaseFragment() {
    lateinit var binding: FragmentStreakBinding
    lateinit var analyticsService: AnalyticsSink
    internal lateinit var streakListAdapter: StreakAdapter
    lateinit var navigationProvider: NavigationProviderImpl
    lateinit var sharedPrefsService: SharedPrefsService
    lateinit var selectedStreakItem: StreakConfigurationItem
    /**
     * StreakStateHandler writes both totals: it resets each to zero and recomputes it on a Success
     * event that carries the data it needs.
     */
    var earnedCoins = 0
    var pendingCoins = 0
    val viewModel: StreakViewModel by viewModels()
    var notifications: List<NotificationItem> = listOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fetch starts here, before the view is inflated, but its result reaches the UI only
        // through the streakStats observer registered in onCreateView.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getCoinStreakStats()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStreakBinding.inflate(layoutInflater)
        sharedPrefsService.getPreferences().edit {
            putBoolean("STREAK_PAGE_ONBOARDED", true)
        }
        // The handler reads binding and streakListAdapter. LiveData delivers nothing until the
        // view lifecycle is started, so the adapter assigned below is in place by then.
        viewModel.streakStats.observe(viewLifecycleOwner, StreakStateHandler(this))

        // The back button's branch of the R8-merged SecondaryClickListener (type 3), at its call
        // site: pops back to this screen's entry, then logs the press.
        binding.ivBackBtn.setOnClickListener {
            // With POP_BACK_STACK_INCLUSIVE and this class name, the entry added under that name
            // is popped along with every entry above it. If no entry has that name, nothing is
            // popped.
            activity?.supportFragmentManager?.popBackStack(StreakFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            analyticsService.trackEvent("App back button pressed", "app_back_button_pressed",
                hashMapOf("BACK_FROM" to "Streak Screen"), true, true, true, true, true)
        }
        // The description stays blank until a Success event fills it with an earned or pending
        // coins message.
        binding.tvStreakDescription.text = ""
        binding.rvStreakList.layoutManager = LinearLayoutManager(requireContext())
        streakListAdapter = StreakAdapter(object : StreakClaimListener {
            override fun onClaim(streakConfigurationItem: StreakConfigurationItem) {
                // A configuration with a null id yields no request, so no claim is sent, although
                // the item is still stored as selected below.
                val request = streakConfigurationItem.id?.let {
                    StreakClaimRequest(
                        streakId = it
                    )
                }
                if (request != null) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.claimStreak(request)
                    }
                }
                // This field is lateinit, so reading it before the first tap throws
                // UninitializedPropertyAccessException.
                selectedStreakItem = streakConfigurationItem
            }
        })
        binding.rvStreakList.adapter = streakListAdapter

        viewModel.streakClaim.observe(viewLifecycleOwner, StreakClaimObserver(this))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to viewLifecycleOwner and is removed when the view is destroyed.
        // Because onResume runs on every resume, a new callback is added each time, and the
        // dispatcher calls only the most recently added enabled one.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    this@StreakFragment.activity?.supportFragmentManager?.popBackStack(
                        StreakFragment::class.java.name,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    analyticsService.trackEvent(
                        "Device back button pressed",
                        "device_back_button_pressed",
                        hashMapOf(Pair("BACK_FROM", "Streak Screen")),
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                }
            }
        // If requireActivity finds no activity, or viewLifecycleOwner finds no view, the exception
        // is swallowed and no callback is registered.
        try {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                callback
            )
        } catch (e: java.lang.Exception) {
        }
    }
}
