package dorrera.ui

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.response.CreateDorreRaResponse
import app.ui.compose.UiState
import app.utils.showToast
import app.dorrera.preview.MemeStepSelection

/**
 * Responds to each save state; position and itemPosition must be valid for stylePresets and the
 * colour index.
 */
internal suspend fun EditDorreRaNameBottomSheetDialogFragment.saveDorreRaNameSuspend(
    it: UiState<CreateDorreRaResponse>,
    isProfane: MutableState<Boolean>,
    gameName: MutableState<String>,
    position: Int,
    itemPosition: Int
) {
    when (it) {
        is UiState.ErrorState -> {
            // An error is shown as the profanity message, and the flag is reset.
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
            // Analytics runs before dismissal and navigation so the save is logged first.
            analyticsService.trackEvent(
                "Meme Game Save Clicked",
                hashMapOf<String, String>().apply {
                    put(
                        "ENTER_GAME_NAME",
                        gameName.value
                    )
                    put(
                        "FONT_TYPE",
                        stylePresets[position].textStyle.fontType.toString()
                    )
                    put(
                        "TEXT_COLOUR",
                        "Item ".plus((itemPosition + 1))
                    )
                }
            )
            // Close the sheet before navigating away.
            dialog?.dismiss()
            navigationProvider.openDorreRa(
                gameName.value,
                viewModel.gameId,
                (viewModel.selectedOptions.value as Map<Int, String>).map {
                    MemeStepSelection(
                        viewModel.steps[it.key].id!!,
                        it.value
                    )
                }
            )
        }
    }
}
