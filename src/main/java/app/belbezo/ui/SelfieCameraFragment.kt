/*
 * Hosts a Compose camera screen whose arguments set the image type and the step number. A
 * collector of camera images is started for each view. handleResult turns the outcome into a
 * fragment result or an error toast. On success it places the step number, the image bytes under
 * the caller's key and the file path in a bundle, sends it under a fixed request key, and pops the
 * back stack. The arguments are read in onCreate, so stepNumber is set before any result is sent.
 */
package app.belbezo.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.camera.core.CameraSelector
import app.ads.AnalyticsSink
import javax.inject.Inject
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.R
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import app.theme.tokens.TimepassDefaults.TimepassTheme
import kotlinx.coroutines.launch
import app.utils.showToast

class SelfieCameraFragment : HiltSelfieCameraFragment() {
    /**
     * Stays "MEME_CHAR_TYPE" when the argument is missing or the arguments are null.
     */
    var cameraImageType: String = "MEME_CHAR_TYPE"
    /**
     * Sent back unchanged under MEME_STEP_NUMBER, so the receiver can tell which step the image
     * belongs to.
     */
    private var stepNumber: Int = 0

    /**
     * Without "by", this holds the Lazy wrapper, so code reaches the model through
     * viewModel.value.
     */
    val viewModel = viewModels<MeltaNiaViewModel>()

    /**
     * Filled by field injection, and it throws if read before injection has run.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    /** Where the camera screen's snackbars show. */
    val snackbarHostState = SnackbarHostState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraImageType = arguments?.getString("CAMERA_IMAGE_TYPE") ?: "MEME_CHAR_TYPE"
        // A missing key and null arguments both give 0.
        stepNumber = arguments?.getInt("MEME_STEP_NUMBER") ?: 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassTheme {
                    SelfieCameraContent(this@SelfieCameraFragment)
                }
            }

            // The collector is tied to the view lifecycle, so results stop arriving once the
            // view is destroyed; it starts once per view, not with each composition.
            viewLifecycleOwner.lifecycleScope.launch {
                observeCameraImages()
            }
        }
    }

    /**
     * key names the bundle entry that holds the image bytes. Loading changes nothing.
     */
    internal fun handleResult(result: UiResult, key: String) {
        when (result) {
            is UiResult.Loading -> {
            }
            is UiResult.Success -> {
                // Hand the captured image back to the caller and close the camera
                val requestKey = "camera_fragment_request_key"
                val resultBundle = Bundle().apply {
                    putInt("MEME_STEP_NUMBER", stepNumber)
                    putByteArray(key, result.byteArray)
                    putString("file_path", result.filePath)
                }

                // setFragmentResult posts through the parent fragment manager, so the listener
                // registered there for this key receives the bundle.
                setFragmentResult(requestKey, resultBundle)
                requireActivity().supportFragmentManager.popBackStack()
            }
            is UiResult.Error -> {
                Log.e("CameraFragment", "Error: ${result.message}")
                // The user always sees the same retry hint, and the error message goes only to the
                // log.
                showToast(getString(R.string.place_your_face_inside_the_circle_and_retry))
            }
        }
    }

}

/**
 * The camera screen in a scaffold that shows its snackbars; the front camera is the one it opens
 * with.
 */
@Composable
private fun SelfieCameraContent(fragment: SelfieCameraFragment) {
    // The selector starts on the front camera and is shared through this MutableState with
    // SelfieScreenContent.
    val cameraSelector = remember { mutableStateOf(CameraSelector.DEFAULT_FRONT_CAMERA) }
    // remember has no keys, so both lambdas are built once and keep the first fragment they were
    // given across recompositions.
    val snackbar = remember { SnackbarContent(fragment) }
    val content = remember { SelfieScreenContent(cameraSelector, fragment) }
    Scaffold(snackbarHost = { snackbar() }) { padding -> content(padding) }
}
