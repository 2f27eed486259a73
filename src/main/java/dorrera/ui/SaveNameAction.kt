/*
 * Starts the card capture on the sheet's lifecycle scope and posts the captured image to the view
 * model's captureState.
 */
package dorrera.ui

import androidx.lifecycle.lifecycleScope
import app.utils.showToast
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.launch

/**
 * Save on the name sheet: the card with the name drawn on it is captured and handed to the sheet
 * (the view model's captureState), which uploads it and saves the name.
 */
class SaveNameAction(private val sheet: DorreRaSheetFragment) {
    fun invoke(card: CaptureController) {
        sheet.lifecycleScope.launch {
            try {
                sheet.viewModel.captureState.value = card.captureAsync().await()
            } catch (e: IllegalStateException) {
                sheet.showToast(e.message.orEmpty())
            }
        }
    }
}
