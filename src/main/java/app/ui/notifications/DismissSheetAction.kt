/*
 * Closes the sheet by disposing the Compose content first and then dismissing the fragment.
 */
package app.ui.notifications

import androidx.compose.ui.platform.ComposeView

class DismissSheetAction(
    private val composeView: ComposeView,
    private val fragment: ProfileEditCallback
) : Function0<Unit> {

    override fun invoke() {
        composeView.disposeComposition()
        fragment.dismiss()
    }
}
