/*
 * Bottom sheet fragment that shows the premium avatar store through the Compose ObroTorScaffold.
 * In onCreate it marks purchaseState as loading, fetches premium avatars on the IO dispatcher and
 * requests purchased avatars from the activity-scoped base view model. When opened with
 * FROM_EDIT_PROFILE, the window fits system windows until the view is destroyed. Back presses pop
 * the activity's fragment back stack.
 */
package app.shop2

import app.ads.AnalyticsSink
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import androidx.core.view.WindowCompat
import app.ui.compose.UiState

class PremiumAvatarsFragment : BaseBottomSheetFragment() {
    /**
     * These three are assigned from outside this class, and reading any of them before assignment
     * throws.
     */
    lateinit var analyticsService: AnalyticsSink
    lateinit var navigationProvider: NavigationProviderImpl
    lateinit var sharedPrefsService: SharedPrefsService
    /**
     * Stays false when there are no arguments or the key is missing.
     */
    private var fromEditProfile = false

    val obroTorViewModel: ObroTorViewModel by viewModels()
    /**
     * This one is activity-scoped, so it is shared with other fragments of the same activity. The
     * view model above belongs to this fragment alone.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            fromEditProfile = bundle.getBoolean("FROM_EDIT_PROFILE")
        }
        if (fromEditProfile) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        }
        // Set before the fetch is launched, so the screen starts in the loading state.
        obroTorViewModel.purchaseState.value = UiState.LoadingState(null)
        obroTorViewModel.viewModelScope.launch(Dispatchers.IO) {
            obroTorViewModel.fetchPremiumAvatars()
        }
        baseViewModel.getPurchasedPremiumAvatars()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { ObroTorScaffold(this@PremiumAvatarsFragment) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (fromEditProfile) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        }
    }

    override fun onResume() {
        super.onResume()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        try {
            // A new callback is added on every resume and is removed when the view lifecycle ends.
            // Any exception from registering it is ignored.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (ex: Exception) {
            // ignored
        }
    }

    companion object {
        const val STATE_KEY = 0
    }
}
