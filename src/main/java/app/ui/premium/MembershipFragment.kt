package app.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService

/**
 * Fragment that shows the membership screen in Compose.
 */
class MembershipFragment(): BaseComposeFragment() {
    private var viewModelFactory: NavigationProviderImpl? = null
    private var eventTracker: SharedPrefsService? = null
    private var themeMode: Boolean? = false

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
