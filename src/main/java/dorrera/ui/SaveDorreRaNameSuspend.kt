/*
 * Handles one state of a name-save request for DorreRaSheetFragment. An error clears the profanity
 * flag and shows the profane-words toast, and loading does nothing. Success clears the flag and
 * logs the save with the name, font and color choice. It then closes the dialog and opens the game
 * with its URL and the chosen value for each template step.
 */
package dorrera.ui

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import app.ui.compose.UiState
import app.utils.showToast
import app.dorrera.preview.Param as MemeStepSelection

internal suspend fun DorreRaSheetFragment.saveDorreRaNameSuspend(
    it: UiState<CreateDorreRaResponse>,
    isProfane: MutableState<Boolean>,
    gameName: MutableState<String>,
    position: Int,
    itemPosition: Int
) {
    when (it) {
        is UiState.ErrorState -> {
            isProfane.value = false
            showToast(
                getString(R.string.profane_words_error)
            )
        }

        is UiState.LoadingState -> {
            // Loading State
        }

        is UiState.SuccessState -> {
            isProfane.value = false
            analyticsService.trackEvent(
                "Meme Game Save Clicked",
                eventProperties = hashMapOf<String, Any?>().apply {
                    put(
                        "ENTER_GAME_NAME",
                        gameName.value
                    )
                    put(
                        "FONT_TYPE",
                        stylePresets[position].fontFamily.toString()
                    )
                    // itemPosition is zero-based here, so position 2 is logged as "Item 3".
                    put(
                        "TEXT_COLOUR",
                        "Item ".plus((itemPosition + 1))
                    )
                }
            )
            dialog?.dismiss()
            navigationProvider.openDorreRa(
                gameName.value,
                viewModel.gameUrl,
                viewModel.gameNames.value.map {
                    // Each gameNames key is used as an index into memeTemplate. A key outside
                    // memeTemplate's range, or a null parameterName, makes this throw.
                    MemeStepSelection(
                        viewModel.memeTemplate[it.key].parameterName!!,
                        it.value
                    )
                }
            )
        }
    }
}
