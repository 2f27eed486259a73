/*
 * Shows a Compose report screen inside a bottom sheet dialog with a transparent theme. onCreate
 * reads the id, name and deep link from the fragment arguments. onCreateDialog supplies the
 * BottomSheetDialog. onCreateView hosts ReportScreenContent under the app theme. onViewCreated
 * then attaches a show listener to that dialog.
 */
package app.belbezo.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.downloads2.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import com.syvalix.timepass.R
import app.theme.tokens.TimepassDefaults.TimepassTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DorreRaDialogFragment : HiltDorreRaDialogFragment() {
    /**
     * Each of these stays null when the arguments bundle or its key is absent.
     */
    var dorreRaId: String? = null
    var deepLink: String? = null
    var dorreRaName: String? = null
    @Inject
    lateinit var analyticsService: AnalyticsSink
    /**
     * This field holds the Lazy delegate itself, so the fragment-scoped model is created only on
     * the first access to its value.
     */
    val viewModel = viewModels<DorreRaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dorreRaId =
            arguments?.getString("MEME_GAME_ID")
        deepLink = arguments?.getString("Deep Link")
        dorreRaName = arguments?.getString("MEME_GAME_NAME")
        dialog?.setCancelable(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).also {
            it.setContent {
                TimepassTheme {
                    // ReportScreenContent gets this fragment and the hosting ComposeView, and its
                    // result is called at once, so it must return a composable function.
                    ReportScreenContent(this, it)()
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateDialog has run before the view is created, so the dialog exists here.
        dialog?.setOnShowListener(BottomSheetShowListener(1))
    }
}
