/*
 * A Hilt-injected bottom sheet dialog that shows the how-to-play tutorial as Compose content. The
 * dialog style is applied in onCreate. The view is a ComposeView that passes both the sheet and
 * the view itself to HowToPlaySurface. Once the view exists, the dialog is made non-cancelable.
 */
package app.belbezo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class MemeBottomSheet : HiltMemeBottomSheet() {

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var analyticsService: AnalyticsSink

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle only takes effect before the dialog is built, so it runs here in onCreate,
        // after the superclass call.
        setStyle(0, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        // The tutorial is always drawn in the light scheme.
        view.setContent {
            TimepassDefaults.TimepassTheme(false) { HowToPlaySurface(this@MemeBottomSheet, view) }
        }
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Back presses and outside taps no longer dismiss the sheet; if getDialog() returns null,
        // the call is simply skipped.
        getDialog()?.setCancelable(false)
    }
}
