/*
 * Hosts the purchase-history screen as a Compose view inside a fragment, handing the fragment
 * itself to PurchaseHistoryScreenLambda so the screen can reach its view models and collaborators.
 * Back presses pop the activity's fragment back stack.
 */
package app.purchasehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel

class PurchaseHistoryFragment : HiltFragmentRoot() {

    lateinit var navigationProvider : NavigationProviderImpl
    lateinit var analyticsService : AnalyticsSink

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity, while the
     * history view model below lives only as long as this fragment.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    val purchaseHistoryViewModel: PurchaseHistoryViewModel  by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    PurchaseHistoryScreenLambda(this@PurchaseHistoryFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val callback = object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        try {
            // viewLifecycleOwner throws when no view exists; that case is swallowed, leaving the
            // default back behaviour.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
            // ignored
        }
    }
}
