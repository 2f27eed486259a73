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

/**
 * Bottom sheet showing the how-to-play content inside a Compose view.
 */
@AndroidEntryPoint
internal class MemeBottomSheet : HiltSheetFragmentInjectG() {

    @Inject
    lateinit var viewModelProvider: NavigationProviderImpl

    @Inject
    lateinit var analyticsTracker: AnalyticsSink

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        view.setContent(
            f2.a_2(
                -515760655,
                { composer: x1.i_2, changed: Int ->
                    // Skip recomposition when nothing changed
                    if ((changed and 0xb) == 2 && composer.i()) {
                        composer.E()
                    } else {
                        TimepassDefaults.Theme(
                            false,
                            null,
                            f2.b_2.b(composer, 789641619, HowToPlaySurface(this@MemeBottomSheet, view)),
                            composer,
                            384,
                            3,
                        )
                    }
                },
                true,
            )
        )
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The sheet cannot be dismissed by back press or by tapping outside, so the content has to
        // offer its own way to close it.
        getDialog()?.setCancelable(false)
    }
}
