/*
 * Handles the tutorial's got-it action in the given coroutine scope. It logs the same event as the
 * close handler but with GOT_IT_CLICKED set, opens the create-meme screen, then disposes the
 * compose view and dismisses the sheet.
 */
package app.belbezo.ui

import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TutorialDoneLauncher(
    private val scope: CoroutineScope,
    private val stepCounter: PagerState,
    private val sheet: MemeBottomSheet,
    private val composeView: ComposeView
) : () -> Unit {
    override fun invoke() {
        // All the work runs in a launched coroutine, so invoke returns at once. If the scope is
        // already cancelled, nothing is logged or opened.
        scope.launch {
            val properties = HashMap<String, Any?>()
            properties["CREATE_CLICKED"] = false
            properties["CLOSE_CLICKED"] = false
            val backgroundColor = stepCounter.currentPage
            // Page 2 is reported as STEP_NUMBER 3.
            val c = backgroundColor + 1
            properties["STEP_NUMBER"] = c
            properties["GOT_IT_CLICKED"] = true
            val analyticsService = sheet.analyticsService
            analyticsService
                .trackEvent("Onboarding Done clicked", eventProperties = properties)

            val functionDef = sheet.navigationProvider
            functionDef.openCreateMeme()

            composeView.disposeComposition()
            sheet.dismiss()
        }
    }
}
