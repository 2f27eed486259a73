package app.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import androidx.fragment.app.activityViewModels
import app.webview.GameFragment
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject

/**
 * Fragment that shows the membership screen in Compose.
 */
class MembershipFragment(): BaseComposeFragment(), PremiumExperienceHost {
    @Inject lateinit var navigationProvider: NavigationProviderImpl
    @Inject lateinit var sharedPrefsService: SharedPrefsService
    var themeMode: Boolean? = false

    /** The activity's view model, with the active plan the welcome names. */
    val baseViewModel: BaseViewModel by activityViewModels()

    /**
     * Reads the theme mode from the fragment arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null this leaves themeMode null rather than false; a missing key
        // reads as false.
        themeMode = arguments?.getBoolean("THEME_MODE")

    }

    /**
     * Creates the Compose root view of this fragment.
     * @return rootView the ComposeView holding the screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MembershipSelectionScreen(fragment = this@MembershipFragment)
            }
        }
    }

    /**
     * Registers a callback that swallows back presses while this screen is shown.
     */
    override fun onResume() {
        // Any exception while registering is swallowed, so back presses may then reach other
        // handlers.
        super.onResume()
        try {
            // onResume runs on every return to the screen, so each time adds another callback; all
            // are tied to the view lifecycle and are removed with it.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                BackCallback(true)
            )
        } catch (e: Exception) {
        }
    }

    /** A game waits under this screen when the plan was bought from inside it. */
    override fun canResumeGame(): Boolean =
        requireActivity().supportFragmentManager.fragments.let { it.getOrNull(it.indexOf(this) - 1) is GameFragment }

    /** Leaves the welcome for what is under it: the game to resume, or the app's screens. */
    override fun startPremiumExperience() {
        navigationProvider.navigateBack()
    }

    /**
     * Being enabled, this callback consumes back presses and does nothing, so back cannot leave
     * the screen.
     */
    class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            //no back press
        }
    }
}
