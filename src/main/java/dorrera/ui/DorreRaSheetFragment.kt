package dorrera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import app.util.ColorFactory
import com.syvalix.timepass.R
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import font.FontStyle
import font.FontWeight
import graphics.ColorPalette
import text.TextStyleValue

/**
 * Meme game bottom sheet fragment.
 */
class DorreRaSheetFragment : HiltBottomSheetFragmentInjectingOne() {
    /**
     * Assigned from outside this class; reading either property before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeResolver: NavigationProviderImpl
    lateinit var analyticsService: AnalyticsSink

    /**
     * Text style choices offered by the sheet; adding, removing or reordering entries shifts any
     * position that points into this list.
     */
    val stylePresets: List<TextStyleValue> = listOf(
        TextStyleValue(fontWeight = FontWeight(1000), fontFamily = Typefaces.nougatFont),
        TextStyleValue(fontWeight = FontWeight.h, fontFamily = Typefaces.satoshiFontFamily),
        TextStyleValue(fontWeight = FontWeight.h, fontStyle = FontStyle(1), fontFamily = Typefaces.satoshiFontFamily),
        TextStyleValue(fontWeight = FontWeight.d, fontStyle = FontStyle(0), fontFamily = Typefaces.bangersFont),
        TextStyleValue(fontWeight = FontWeight.d, fontStyle = FontStyle(0), fontFamily = Typefaces.jungleAdventurerFont),
    )

    /**
     * Each entry is one palette, and palettes hold two, three or five colours, so code reading
     * them must not assume a fixed count.
     */
    val colorPalettes: List<List<ColorPalette>> = listOf(
        listOf(ColorPalette(ColorPalette.primaryColor), ColorPalette(ColorPalette.primaryColor)),
        listOf(ColorPalette(ColorPalette.secondaryColor), ColorPalette(ColorPalette.secondaryColor)),
        listOf(ColorPalette(ColorFactory.fromArgb(4280858086)), ColorPalette(ColorFactory.fromArgb(4284735056))),
        listOf(ColorPalette(ColorFactory.fromArgb(4292897792)), ColorPalette(ColorFactory.fromArgb(4294952501))),
        listOf(ColorPalette(ColorFactory.fromArgb(4281465546)), ColorPalette(ColorFactory.fromArgb(4278277364))),
        listOf(ColorPalette(ColorFactory.fromArgb(4286067194)), ColorPalette(ColorFactory.fromArgb(4294181263)), ColorPalette(ColorFactory.fromArgb(4294720512))),
        listOf(ColorPalette(ColorFactory.fromArgb(4286067194)), ColorPalette(ColorFactory.fromArgb(4294181263))),
        listOf(ColorPalette(ColorFactory.fromArgb(4294639616)), ColorPalette(ColorFactory.fromArgb(4294872587)), ColorPalette(ColorFactory.fromArgb(4293966592)), ColorPalette(ColorFactory.fromArgb(4283810304)), ColorPalette(ColorFactory.fromArgb(4283602943))),
    )

    /**
     * Scoped to the activity, so this sheet shares one DorreRaViewModel instance with other
     * fragments of the same activity.
     */
    private val viewModel: DorreRaViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created; calling setStyle after onCreate has no effect on
        // an already built dialog.
        setStyle(0, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.Theme {
                    // Passes the fragment itself so the screen can reach stylePresets,
                    // colorPalettes and the injected services.
                    DorreRaScreenContent(this@DorreRaSheetFragment, viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by this point, so the show listener is attached before the sheet first
        // appears; without a dialog the call is skipped.
        dialog?.setOnShowListener(BottomSheetShowListener2())
    }

    /**
     * Simple expand-on-drag callback.
     */
    class ExpandOnDragCallback(
        private val behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<View>
    ) : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
        override fun b(view: View) {}
        /**
         * Any drag immediately requests the expanded state, so the sheet does not rest half open
         * while being dragged.
         */
        override fun c(newState: Int, view: View) {
            if (newState == 1) { // STATE_DRAGGING
                behavior.D(3) // STATE_EXPANDED
            }
        }
    }
}
