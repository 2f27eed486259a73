/*
 * Handles closing the tutorial sheet. It logs an Onboarding Done clicked event marked as a close,
 * then disposes the sheet's compose view and dismisses the sheet, all synchronously on the
 * caller's thread.
 */
package app.belbezo.ui

import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.pager.PagerState

internal class TutorialDoneClick(
    private val stepCounter: PagerState,
    private val sheet: MemeBottomSheet,
    private val composeView: ComposeView
) : () -> Unit {
    override fun invoke() {
        val properties = HashMap<String, Any?>()
        properties["CREATE_CLICKED"] = false
        properties["CLOSE_CLICKED"] = true
        // STEP_NUMBER is one-based, so page 0 is reported as 1.
        val backgroundColor = stepCounter.currentPage
        val c = backgroundColor + 1
        properties["STEP_NUMBER"] = c
        properties["GOT_IT_CLICKED"] = false
        sheet.analyticsService
            .trackEvent("Onboarding Done clicked", eventProperties = properties)

        composeView.disposeComposition()
        sheet.dismiss()
    }
}
