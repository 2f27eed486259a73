package app.events

import com.google.android.material.bottomsheet.b_2
import kotlinx.coroutines.delay

/**
 * Coroutine that waits for 2 seconds and then dismisses the provided bottom sheet.
 *
 * @param sheetDialog The bottom sheet instance to be dismissed.
 */
suspend fun dismissReviewDialog(sheetDialog: b_2) {
    // The delay can be cancelled, in which case the sheet is not dismissed.
    delay(2000L)
    sheetDialog.dismiss()
}
