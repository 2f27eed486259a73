/*
 * Builds a CameraX PreviewView and defers camera binding until the provider future completes. Each
 * call creates a fresh view and wraps it, together with the Preview use case, provider, lifecycle
 * owner, selector state and capture state, in a CameraPreviewTask. That task is registered on the
 * future with the main executor, so binding always runs on the main thread once the provider is
 * ready.
 */
package app.belbezo.ui

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class CameraPreviewFactory(private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, private val imageCapture: Preview, private val cameraProvider: ProcessCameraProvider, private val lifecycleOwner: LifecycleOwner, private val uiState: MutableState<CameraSelector>, private val imageCaptureState: MutableState<ImageCapture?>) : Function1<Context, PreviewView> {
    override fun invoke(context: Context): PreviewView {
        val previewView = PreviewView(context)
        // FIT_START scales the preview to fit inside the view and aligns it to the start edge.
        previewView.scaleType = PreviewView.ScaleType.FIT_START
        val cameraInitializationTask = CameraPreviewTask(imageCapture, cameraProvider, lifecycleOwner, previewView, uiState, imageCaptureState)

        val mainExecutor = ContextCompat.getMainExecutor(context)
        // The listener runs immediately if the future has already completed; either way the view
        // is returned at once, before the camera is bound.
        cameraProviderFuture.addListener(cameraInitializationTask, mainExecutor)
        return previewView
    }
}
