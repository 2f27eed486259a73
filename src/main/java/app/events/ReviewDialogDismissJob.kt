package app.events

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Closes the review sheet once its thank-you state has shown for a moment (two seconds, as the
 * feedback sheet does).
 */
internal class ReviewDialogDismissJob(private val sheet: BottomSheetDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        sheet.dismiss()
    }
}
