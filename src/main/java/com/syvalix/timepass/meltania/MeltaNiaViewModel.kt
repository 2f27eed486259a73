/*
 * Handles camera results for a cut-out feature. A selfie URI is stored in imageUri, and the
 * repository's segmentation is launched with this view model. A background URI is read fully into
 * bytes and published through backgroundOpened. The three StateFlows are observed elsewhere, and
 * only segmentedImage and backgroundOpened are written here.
 */
package com.syvalix.timepass.meltania

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.MainApplication
import app.belbezo.ui.CharacterType
import app.belbezo.ui.UiResult
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import meltania.MeltaNiaRepository

class MeltaNiaViewModel(
    val application: MainApplication,
    val repository: MeltaNiaRepository
) : ViewModel() {

    // The picture being cut out; the repository's segmentation reads it.
    var imageUri: Uri by mutableStateOf(Uri.EMPTY)
        private set

    /**
     * This holds a flag paired with the cut-out URI. It starts as (false, EMPTY), and an empty
     * capture sets it to (false, null).
     */
    val segmentedImage = MutableStateFlow<Pair<Boolean, Uri?>>(
        Pair(
            false,
            Uri.EMPTY
        )
    )

    /**
     * Starts as Loading(false), and nothing in this class writes it.
     */
    val selfieState = MutableStateFlow<UiResult>(
        UiResult.Loading(false)
    )

    /**
     * Becomes Success with the background's bytes and path once a background capture is read.
     */
    val backgroundOpened = MutableStateFlow<UiResult>(
        UiResult.Loading(false)
    )

    /**
     * An empty savedUri resets segmentedImage to (false, null) but does not return, so the type
     * branches still run.
     */
    fun onCameraResult(savedUri: Uri, cameraOpenType: CharacterType) {
        if(savedUri == Uri.EMPTY){
            segmentedImage.value = Pair(
                false,
                null
            )
        }

        if(cameraOpenType == CharacterType.SELFIE){
            imageUri = savedUri

            if (imageUri != Uri.EMPTY) {
                // Launched in viewModelScope, so the work is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    repository.segmentImage(this@MeltaNiaViewModel)
                }
            }
        } else if(cameraOpenType == CharacterType.BACKGROUND){
            if (savedUri != Uri.EMPTY) {
                var imageAsByteArray: ByteArray? = null
                val bos = ByteArrayOutputStream()
                try {
                    val input = application.contentResolver.openInputStream(
                        savedUri
                    )
                    val buffer = ByteArray(1024)
                    // A missing stream still yields an (empty) byte array
                    input?.use { stream ->
                        var bytesRead = 0
                        // read returns -1 at the end of the stream. Only bytesRead bytes are
                        // written each pass, so a short final chunk adds no stale buffer bytes.
                        while (stream.read(buffer).also { bytesRead = it } != -1) {
                            bos.write(buffer, 0, bytesRead)
                        }
                    }
                    imageAsByteArray = bos.toByteArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (imageAsByteArray != null) {
                    backgroundOpened.value = UiResult.Success(imageAsByteArray, savedUri.path)
                }
            }
        }
    }

}
