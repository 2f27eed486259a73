package app.belbezo.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Creates the camera preview view and binds the camera once the provider future completes.
 */
class CameraPreviewFactory(private val cameraProviderFuture: ui.b_2<q0.g_2>, private val imageCapture: androidx.camera.core.k_2, private val cameraProvider: q0.g_2, private val lifecycleOwner: androidx.lifecycle.d0_2, private val uiState: MutableState<d0.p_2>, private val imageCaptureState: MutableState<androidx.camera.core.f_2>) : Function1<Context, r0.k_2> {
    override fun invoke(context: Context): r0.k_2 {
        val previewView = r0.k_2(context)
        // FIT_START keeps the whole frame visible, aligned to the start edge.
        previewView.scaleType = r0.k_2.e_2.FIT_START
        val cameraInitializationTask = CameraPreviewTask(imageCapture, cameraProvider, lifecycleOwner, previewView, uiState, imageCaptureState)

        val mainExecutor = t4.a_2.c(context)
        // The listener runs on the main executor, so binding happens on the main thread after the
        // future resolves.
        cameraProviderFuture.addListener(cameraInitializationTask, mainExecutor)
        return previewView
    }
}
