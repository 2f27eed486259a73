/*
 * Checks the view model's image for a face and, only when one is found, segments it, writing each
 * segmented bitmap to a new cache file and publishing its URI. Progress and failures are reported
 * through selfieState, which starts as Loading(true) and ends as either an Error or
 * Loading(false).
 */
package meltania

import android.net.Uri
import androidx.core.net.toUri
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import kotlinx.coroutines.flow.first
import segmentation.SegmentationRepository
import app.image.util.saveBitmapToFile
import app.belbezo.ui.UiResult

suspend fun segmentImage(viewModel: MeltaNiaViewModel) {
    viewModel.selfieState.value = UiResult.Loading(true)
    try {
        // Step 1: Check that the image contains a face
        val faceResult = viewModel.repository.detectFaceInImage(
            viewModel.imageUri
        ).first()

        // A null result counts as no face. The return still passes through finally, which keeps
        // this Error in place.
        if (faceResult == null || !faceResult) {
            viewModel.selfieState.value = UiResult.Error("Keep your phone straight & face inside the circle.")
            viewModel.imageUri.isAbsolute
            if (viewModel.imageUri == Uri.EMPTY) {
            }
            return
        }

        // Step 2: Face detected, now run segmentation
        viewModel.repository.requestSelfieSegment(viewModel.imageUri).collect {
            // A cache file is created for every emitted item, even when the bitmap is null and
            // nothing is written to it.
            val outFile = SegmentationRepository.createCacheFile(viewModel.application)
            it?.let { bitmap ->
                saveBitmapToFile(bitmap, outFile, 1024)
                viewModel.segmentedImage.value = Pair(true, outFile.toUri())
            }
            viewModel.selfieState.value = UiResult.Loading(false)
            if (viewModel.imageUri == Uri.EMPTY) {
            }
        }

    } catch (e: Exception) {
        viewModel.selfieState.value = UiResult.Error(e.message ?: "Unknown error occurred")
        if (viewModel.imageUri == Uri.EMPTY) {
        }
    } finally {
        if (viewModel.selfieState.value !is UiResult.Error) viewModel.selfieState.value = UiResult.Loading(false)
        if (viewModel.imageUri == Uri.EMPTY) {
        }
    }
}
