/*
 * Lays out the camera screen for the selfie fragment inside a padded column and wires up its
 * callbacks. The camera selector state is shared with CameraScreen, and the character type comes
 * from the fragment's image type. The retake, proceed and capture-logging callbacks each wrap the
 * same fragment.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import androidx.compose.runtime.MutableState
import androidx.camera.core.CameraSelector

class SelfieScreenContent(private val uiState: MutableState<CameraSelector>, private val fragment: SelfieCameraFragment) {
    @Composable operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the exact string "MEME_CHAR_TYPE" selects SELFIE; any other value gives
            // BACKGROUND.
            val bgType = if (fragment.cameraImageType == "MEME_CHAR_TYPE") {
                CharacterType.SELFIE
            } else {
                CharacterType.BACKGROUND
            }

            CameraScreen(
                uiState = uiState,
                bgType = bgType,
                activity = fragment.requireActivity(),
                viewModel = (fragment.viewModel.value as MeltaNiaViewModel),
                onRetake = RetakeClickHandler(fragment),
                onProceed = ProceedClickHandler(fragment),
                logImageCaptured = ImageCapturedLogger(fragment)
            )
        }
    }
}
