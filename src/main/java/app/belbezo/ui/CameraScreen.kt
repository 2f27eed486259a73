/*
 * Switches between the live camera and the cut-out that the view model produced. The view model's
 * segmented image picks the branch. The camera branch keeps its provider, preview and capture in
 * remembered state that the preview view and both buttons share. The cut-out branch sends Retake
 * or Proceed back to the view model. bindCameraPreview rebinds the camera to a selector and hands
 * the fresh capture on.
 */
package app.belbezo.ui

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.utils.showToast
import com.syvalix.timepass.R
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import java.io.File
import kotlinx.coroutines.launch
import meltania.updateCroppedImage
import utils.loadBitmap

/**
 * The selfie camera: the camera's preview with the circle to put the face in, capture and switch
 * camera; once a selfie's face is cut out, the cut-out with Retake (back to the camera) and Proceed
 * (hands it to the meme editor through the view model's selfie result). A background picture goes
 * back as taken.
 */
@Composable
fun CameraScreen(
    uiState: MutableState<CameraSelector>,
    bgType: CharacterType,
    activity: FragmentActivity,
    viewModel: MeltaNiaViewModel,
    onRetake: () -> Unit,
    onProceed: () -> Unit,
    logImageCaptured: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val segmented by viewModel.segmentedImage.collectAsState()
    val selfie by viewModel.selfieState.collectAsState()
    // Non-null only when the pair's flag is true and its Uri is not Uri.EMPTY; a false flag or an
    // empty or null Uri shows the camera.
    val cutOut = segmented.second?.takeIf { segmented.first && it != Uri.EMPTY }

    Box(modifier = Modifier.fillMaxSize()) {
        if (cutOut == null) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Starts null; the capture action reads the same state object that the preview factory
            // and the switch action receive.
            val imageCapture = remember { mutableStateOf<ImageCapture?>(null) }
            // These remembered values live only while the camera branch is shown; after a cut-out
            // and Retake they are created afresh.
            val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
            val preview = remember { Preview.Builder().build() }
            // AndroidView calls its factory only when it creates the view, so remembering it keeps
            // one factory for the branch's lifetime.
            val factory = remember {
                CameraPreviewFactory(cameraProviderFuture, preview, cameraProviderFuture.get(), lifecycleOwner, uiState, imageCapture)
            }
            AndroidView(factory = factory, modifier = Modifier.fillMaxSize())
            // The face circle is only drawn over the preview; nothing in this composable reads its
            // bounds.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(260.dp)
                    .border(3.dp, Color.White, CircleShape)
            )
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(text = stringResource(R.string.place_your_face_inside_the_circle), color = Color.White)
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    OutlinedButton(onClick = CameraPreviewLambda(cameraProviderFuture.get(), lifecycleOwner, preview, uiState, imageCapture)) {
                        Text(text = stringResource(R.string.selfie_switch_camera))
                    }
                    // The capture action gets the main-thread executor, the background type for
                    // the view model, and a way to show messages as toasts on the activity.
                    Button(
                        onClick = LaunchCaptureAction(
                            scope,
                            context,
                            ContextCompat.getMainExecutor(context),
                            imageCapture,
                            logImageCaptured,
                            viewModel,
                            bgType
                        ) { message -> showToast(activity, message) }
                    ) {
                        Text(text = stringResource(R.string.selfie_capture))
                    }
                }
            }
        } else {
            // Loaded once per cut-out Uri instead of on every recomposition; if loading yields
            // null, only the buttons show.
            val bitmap = remember(cutOut) { loadBitmap(context, cutOut) }
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = stringResource(R.string.selfie_cut_out),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                OutlinedButton(onClick = {
                    onRetake()
                    // An empty picture clears the cut-out, which brings the camera back.
                    viewModel.onCameraResult(Uri.EMPTY, bgType)
                }) {
                    Text(text = stringResource(R.string.selfie_retake))
                }
                // onProceed always runs, but updateCroppedImage runs only when the bitmap loaded,
                // in a coroutine of this composable's scope.
                Button(onClick = {
                    onProceed()
                    bitmap?.let { scope.launch { updateCroppedImage(it, File(cutOut.path!!), viewModel) } }
                }) {
                    Text(text = stringResource(R.string.selfie_proceed))
                }
            }
        }
        // Drawn after either branch, so it sits on top; only a Loading state with isLoading true
        // shows it.
        if ((selfie as? UiResult.Loading)?.isLoading == true) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Binds [preview] and a new still capture to the camera that [cameraSelector] picks, for as long
 * as [lifecycleOwner] lives, in place of what was bound before, and hands the capture on.
 */
fun bindCameraPreview(
    cameraProvider: ProcessCameraProvider,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    preview: Preview,
    onImageCapture: (ImageCapture) -> Unit,
) {
    // A new ImageCapture on every bind, so the one handed on always belongs to the current camera.
    val imageCapture = ImageCapture.Builder().build()
    // Clearing earlier bindings lets the same preview be bound to the newly selected camera, for
    // example after switching from front to back.
    cameraProvider.unbindAll()
    cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
    // Reached only when binding succeeded; if no camera matches the selector, bindToLifecycle
    // throws and nothing is handed on.
    onImageCapture(imageCapture)
}
