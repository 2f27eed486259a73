/*
 * Handles a click on one audio option. It stores the option's url as the selection for the sheet's
 * step. It loads and plays the option only while nothing is marked selected. It then logs an
 * "Audio Preview" analytics event with the option's url, index, title and artist.
 */
package dorrera.ui

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import androidx.compose.runtime.MutableState
import dorrera.ui.DorreRaEditorBottomSheet

internal class AudioPreviewClickAction(
    private val listOptions: List<AvailableOptionItem>,
    private val selectedValue: Int,
    private val sheetState: DorreRaEditorBottomSheet,
    private val audioSelected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // An option without a url ends the click here, so nothing is selected, played or logged.
        val audioUrl = listOptions[selectedValue].url ?: return
        sheetState.viewModel.updateSelection(sheetState.stepNumber, audioUrl, null)
        // The flag is set after the first play, so later clicks only update the selection and log.
        if (!audioSelected.value) {
            sheetState.audioController.load(listOptions[selectedValue])
            sheetState.audioController.play(listOptions[selectedValue])
            audioSelected.value = true
        }
        val artist = listOptions[selectedValue].artist ?: ""
        val audioUrlGa = listOptions[selectedValue].url ?: ""
        val title = listOptions[selectedValue].name ?: ""
        val values = hashMapOf(
            "AUDIO_URL" to audioUrlGa,
            "AUDIO_INDEX" to selectedValue,
            "AUDIO_TITLE" to title,
            "ARTIST_NAME" to artist,
        )
        sheetState.analyticsService.logEvent("Audio Preview", values)
    }
}
