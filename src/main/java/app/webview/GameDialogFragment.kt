/*
 * Dialog fragment that hosts the Compose exit prompt and carries out its two choices. onCreateView
 * clears the window background and mounts ExitDialogHost inside the app theme, whose buttons call
 * back into onGameExitClick or onCancelClick. Exit forces portrait, triggers the activity's back
 * handling and then, if analytics holds a route, opens it through openLinkFromGameExitCoroutine.
 */
package app.webview

import android.content.pm.ActivityInfo
import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.payments.openLinkFromGameExitCoroutine
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlinx.coroutines.launch
import com.syvalix.timepass.app.utils.BaseViewModel
import app.theme.tokens.TimepassDefaults
import deeplink.route.DeepLinkDestination

class GameDialogFragment : DialogFragment() {

    private  val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Route opened after the game is left; while null, exiting opens nothing extra.
     */
    var analytics: DeepLinkDestination? = null

        companion object {
            const val defaultFlags = 0
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            dialog.let {
                // A transparent window lets only the card's rounded shape show instead of the
                // default dialog frame.
                it?.window?.setBackgroundDrawable(ColorDrawable(TRANSPARENT))
            }
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                TimepassDefaults.TimepassTheme {
                    ExitDialogHost(this@GameDialogFragment)
                }
            }
            return composeView
        }

        fun onGameExitClick() {

            // force the orientation back to portrait and exit the game on back pressed
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            // The cast below assumes the host is MainActivity and throws ClassCastException for
            // any other activity; launching in its lifecycleScope ties the coroutine to the
            // activity rather than to this dialog.
            val activity = requireActivity()
            activity.onBackPressedDispatcher.onBackPressed()
            // A link that came while the game was open opens once the game is left.
            analytics?.let { route ->
                (activity as MainActivity).lifecycleScope.launch { openLinkFromGameExitCoroutine(activity, route) }
            }
        }

        fun onCancelClick() {
            // Cancel only closes the dialog, leaving orientation and back handling untouched.
            dismiss()
        }

}
