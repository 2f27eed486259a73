/*
 * Shows a bottom sheet whose Compose content is DorreRaScreenContent. That content is wrapped in
 * TimepassTheme and given this fragment. The fragment holds the text styles and colour lists
 * offered on the sheet and shares one DorreRaViewModel with the activity. When a captured card
 * arrives, onCaptureStateChanged stores the trimmed name, uploads the card as a thumbnail and asks
 * the view model to edit the name. It then passes the edit state to saveDorreRaNameSuspend with
 * the chosen font and colour indices, and clears captureState last. ExpandOnDragCallback turns any
 * drag on a sheet into a full expand.
 */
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.theme.tokens.TimepassColors
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import com.syvalix.timepass.R
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color as ColorPalette
import androidx.compose.ui.text.TextStyle as TextStyleValue

/**
 * Meme game bottom sheet fragment.
 */
class DorreRaSheetFragment : HiltBottomSheetFragmentInjectingOne() {
    /**
     * Both fields are lateinit, so each must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationProvider: NavigationProviderImpl
    lateinit var analyticsService: AnalyticsSink

    /**
     * Five styles. FontWeight(1000) is the heaviest weight Compose accepts, FontStyle(1) is italic
     * and FontStyle(0) is normal.
     */
    val stylePresets: List<TextStyleValue> = listOf(
        TextStyleValue(fontWeight = FontWeight(1000), fontFamily = Typefaces.nougatFont),
        TextStyleValue(fontWeight = FontWeight.W800, fontFamily = Typefaces.satoshiFontFamily),
        TextStyleValue(fontWeight = FontWeight.W800, fontStyle = FontStyle(1), fontFamily = Typefaces.satoshiFontFamily),
        TextStyleValue(fontWeight = FontWeight.W400, fontStyle = FontStyle(0), fontFamily = Typefaces.bangersFont),
        TextStyleValue(fontWeight = FontWeight.W400, fontStyle = FontStyle(0), fontFamily = Typefaces.jungleAdventurerFont),
    )

    /**
     * Eight colour lists of two to five entries each. The first two repeat one colour, so a single
     * tone still has two entries like the others.
     */
    val colorPalettes: List<List<ColorPalette>> = listOf(
        listOf(TimepassColors.white, TimepassColors.white),
        listOf(TimepassColors.black, TimepassColors.black),
        listOf(ColorFactory.fromArgb(4280858086), ColorFactory.fromArgb(4284735056)),
        listOf(ColorFactory.fromArgb(4292897792), ColorFactory.fromArgb(4294952501)),
        listOf(ColorFactory.fromArgb(4281465546), ColorFactory.fromArgb(4278277364)),
        listOf(ColorFactory.fromArgb(4286067194), ColorFactory.fromArgb(4294181263), ColorFactory.fromArgb(4294720512)),
        listOf(ColorFactory.fromArgb(4286067194), ColorFactory.fromArgb(4294181263)),
        listOf(ColorFactory.fromArgb(4294639616), ColorFactory.fromArgb(4294872587), ColorFactory.fromArgb(4293966592), ColorFactory.fromArgb(4283810304), ColorFactory.fromArgb(4283602943)),
    )

    /**
     * Scoped to the activity, so this sheet shares one DorreRaViewModel instance with other
     * fragments of the same activity.
     */
    val viewModel: DorreRaViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is replaced.
        setStyle(0, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A ComposeView built on the fragment's context is the whole view; the inflater and
        // container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    DorreRaScreenContent(this@DorreRaSheetFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and then no show listener is
        // set.
        dialog?.setOnShowListener(BottomSheetShowListener2())
    }

    // memeeditor: the name's save. Save captured the card with the name on it: it is
    // uploaded as the meme game's thumbnail, then the name is sent, and the answer is handled by
    // saveDorreRaNameSuspend with the font and colour picked.
    internal suspend fun onCaptureStateChanged(
        card: ImageBitmap?,
        fontIndex: Int,
        colorIndex: Int,
        isProcessing: MutableState<Boolean>,
        gameName: MutableState<String>,
    ) {
        // A null card returns at once and leaves isProcessing and captureState as they were.
        card ?: return
        isProcessing.value = true
        // The name is trimmed first, so a typed "  Cat " is stored as "Cat".
        viewModel.setMemeName(gameName.value.trim())
        viewModel.uploadThumbnail(card.asAndroidBitmap())
        viewModel.editDorreRaName()
        // Because of erasure, the cast checks only that the state is a UiState, not its response
        // type.
        @Suppress("UNCHECKED_CAST")
        saveDorreRaNameSuspend(viewModel.editNameState.value as UiState<CreateDorreRaResponse>, isProcessing, gameName, fontIndex, colorIndex)
        // Cleared last: clearing it restarts the effect that runs this, which cancels what is left.
        viewModel.captureState.value = null
    }

    /**
     * Simple expand-on-drag callback.
     */
    class ExpandOnDragCallback(
        private val behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<View>
    ) : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {}
        override fun onStateChanged(view: View, newState: Int) {
            if (newState == 1) { // STATE_DRAGGING
                behavior.state = 3 // STATE_EXPANDED
            }
        }
    }
}
