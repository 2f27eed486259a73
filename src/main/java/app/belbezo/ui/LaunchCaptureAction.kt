/*
 * Click handler that captures a photo into a new file from SegmentationRepository. A saved image
 * goes to the view model only if the file passes the size check; otherwise onError receives the
 * size message.
 */
package app.belbezo.ui

import android.content.Context
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import segmentation.SegmentationRepository
import com.syvalix.timepass.R
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCaptureAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val executor: Executor,
    private val cameraRef: MutableState<ImageCapture?>,
    private val onCaptured: () -> Unit,
    private val viewModel: MeltaNiaViewModel,
    private val state: CharacterType,
    private val onError: (message: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val imageFile = SegmentationRepository.createImageFile(context)
            val imageCaptureOptions = ImageCapture.OutputFileOptions.Builder(imageFile).build()
            // If no ImageCapture is set, the safe call skips the capture, and neither callback nor
            // any message runs.
            cameraRef.value?.takePicture(imageCaptureOptions, executor, object : ImageCapture.OnImageSavedCallback {
                // A capture failure only shows a fixed toast; the onError parameter is used only
                // for the size rejection below.
                override fun onError(exception: ImageCaptureException) {
                    Toast.makeText(context, "Failed to capture image", Toast.LENGTH_SHORT).show()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // onCaptured runs before the URI and size checks, so it fires even when the
                    // image is then rejected or has no URI.
                    onCaptured()

                    output.savedUri?.also { uri ->
                        val path = imageFile.path
                        SegmentationRepository.logCapturedPath(path)
                        // The size is checked from the file path, while the view model receives
                        // the saved URI together with the chosen character type.
                        if (imageFile.path.isFileSizeAllowed()) {
                            viewModel.onCameraResult(savedUri = uri, cameraOpenType = state)
                        } else onError(context.getString(R.string.image_size_too_large))
                    }
                }
            })
        }
    }
}
