/*
 * Hosts a Compose screen that passes the reward raw resource to LottieAnimation inside a
 * transparent, padded box, and handles back presses by inspecting the activity's fragment list.
 * The back logic looks at the fragment just below the last one. If that fragment is
 * ObroTorFragment, it refreshes user details and pops back to it; if it is GameFragment, it pops
 * one entry; otherwise it defers to navigationProvider. The back callback is registered again on
 * every resume, against the view lifecycle.
 */
package app.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.syvalix.timepass.R
import app.navigation.NavigationProviderImpl
import com.syvalix.timepass.app.utils.BaseViewModel
import app.webview.GameFragment
import obrotor.ObroTorFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@AndroidEntryPoint
class WalletHostFragment : BaseHiltFragment() {

    val viewModel by activityViewModels<BaseViewModel>()
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Checks the second-to-last fragment in the manager's list, not the top one, so the list needs
     * at least two fragments to index.
     */
    private fun isTopFragmentWallet(): Boolean {
        val fragments = requireActivity().supportFragmentManager.fragments
        return fragments[fragments.lastIndex - 1] is GameFragment
    }


    private val eventChannel = MutableSharedFlow<Dp>(1000, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MembershipHost()
            }

        }
    }

    @Composable
    private fun MembershipHost() {
        Surface(color = Color.Transparent) {
            Box(modifier = Modifier.fillMaxSize().padding(horizontal = 70.dp)) {
                val coin = AnimateElement {
                    val horizontalPadding = 120f
                    Box(
                        Modifier
                            .background(Color.Transparent)
                            .constrainAs(lottie) {
                                centerHorizontallyTo(parent)
                                // The element spans the parent's width minus 120dp on each side,
                                // on top of the outer 70dp padding, and sits 10dp above the
                                // parent's bottom at its natural height.
                                width = Dimension.fillToConstraints
                                linkTo(
                                    start = parent.start,
                                    end = parent.end,
                                    startMargin = horizontalPadding.dp, endMargin = horizontalPadding.dp
                                )
                                bottom.linkTo(parent.bottom, margin = 10.dp)
                                height = Dimension.wrapContent
                            }
                    )
                }
                // The trailing block returns to the previous screen; LottieAnimation decides when
                // it runs.
                LottieAnimation(R.raw.reward, coin) {
                    navigationProvider.navigateBack()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }

        }
        try {
            requireActivity().apply {
                // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view
                // is destroyed; a new callback is added on every resume, and the latest one
                // handles back presses. Any exception here is ignored.
                onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
            }
        } catch (ex: Exception) {
        }


    }

    private fun handleBackPress() {
        val (fragments, lastFrag) = requireActivity().supportFragmentManager.fragments.run {
            this to this[lastIndex - 1]
        }
        if (lastFrag is ObroTorFragment) {
            viewModel.getUserDetails()
            // Flag 0 keeps the ObroTorFragment entry and pops only what lies above it; that entry
            // must have been added under its class name.
            requireActivity().supportFragmentManager.popBackStack(ObroTorFragment::class.java.name, 0)
            viewModel.setAdShown(false)
        } else if (isTopFragmentWallet()) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            navigationProvider.navigateBack()
        }
    }


}
