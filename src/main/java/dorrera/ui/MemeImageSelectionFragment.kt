/*
 * Shows a bottom sheet listing, page by page, the images used before in one step. onCreate reads
 * the title, type, step number and step id from the arguments and builds a request from them. It
 * turns that request into a Paging flow cached in the scope of the activity-shared
 * DorreRaViewModel. The Compose content PreviouslyUsedSheet is given the fragment itself.
 * trackImageSelected sends one "Image Selected" analytics event through the fragment's
 * analyticsService.
 */
package dorrera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.ads.AnalyticsSink
import app.belbezo.ui.GameNameTransform
import app.webview.BottomSheetShowListener
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import androidx.paging.Pager as PageLoader
import androidx.paging.PagingConfig as PageConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Image selection bottom sheet fragment.
 */
class MemeImageSelectionFragment : HiltBottomSheetFragmentInjectingTwo() {
    companion object {
        /**
         * This static helper takes the fragment explicitly. It needs that fragment's lateinit
         * analyticsService to be set, or the read throws.
         */
        fun trackImageSelected(
            fragment: MemeImageSelectionFragment,
            stepNumber: Int,
            imageUrl: String,
            imageIndex: Int,
            imageType: String,
            previouslyUsed: Boolean
        ) {
            val eventProperties = hashMapOf<String, Any?>(
                "STEP_NUMBER" to stepNumber,
                "IMAGE_URL" to imageUrl,
                "IMAGE_INDEX" to imageIndex,
                "IMAGE_TYPE" to imageType,
                "PREVIOUSLY_USED" to previouslyUsed,
            )

            fragment.analyticsService.trackEvent("Image Selected", eventProperties = eventProperties)
        }
    }

    var selectionTitle: String = ""
    /**
     * "MEME_CHAR_TYPE" makes the request ask for foreground images, and any other value asks for
     * background ones.
     */
    var selectionType: String = "MEME_CHAR_TYPE"
    var stepNumber: Int = 0
    private var stepId: Int = 0
    var previouslyUsedItems: Flow<PagingData<String>> = emptyFlow()

    lateinit var analyticsService: AnalyticsSink

    val viewModel: DorreRaViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BaseBottomSheetDialog)
        // Each value falls back to a default when arguments is null. Bundle.getInt already returns
        // 0 for a missing key, so ?: 0 only acts when arguments itself is null.
        selectionTitle = arguments?.getString("MEME_IMAGE_SELECTION_TITLE") ?: "Choose Face"
        selectionType = arguments?.getString("MEME_IMAGE_SELECTION_TYPE") ?: "MEME_CHAR_TYPE"
        stepNumber = arguments?.getInt("MEME_STEP_NUMBER") ?: 0
        stepId = arguments?.getInt("MEME_STEP_ID") ?: 0

        // Paged list of images used before in this step
        val request = PreviouslyUsedResourceRequest(
            "image",
            if (selectionType == "MEME_CHAR_TYPE") "foreground" else "background",
            stepId
        )
        val model = viewModel
        // Pages hold 10 items. The null passed next is the initial key, so the first load is
        // requested with a null key.
        val pageConfig = PageConfig(10)
        val sourceFactory = GameNameTransform(request, model)
        val pageLoader = PageLoader(pageConfig, null, sourceFactory)
        // cachedIn uses the view model's scope, which lives as long as the activity, so the cache
        // outlasts this sheet. Each onCreate still builds a new Pager.
        previouslyUsedItems = pageLoader.flow.cachedIn(model.viewModelScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PreviouslyUsedSheet(this@MemeImageSelectionFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(BottomSheetShowListener(1))
    }

    /**
     * Simple drag-to-expand callback for this sheet.
     */
    class ImageSheetExpandCallback(
        private val behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<View>
    ) : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {}
        /**
         * Any drag sets the sheet straight to expanded, and slide offsets are ignored.
         */
        override fun onStateChanged(view: View, newState: Int) {
            if (newState == 1) { // STATE_DRAGGING
                behavior.state = 3 // STATE_EXPANDED
            }
        }
    }
}
