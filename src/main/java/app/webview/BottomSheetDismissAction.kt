/*
 * Calls showDurationPicker on the fragment when isCreate is true, otherwise showRatingDialog, then
 * cancels its bottomSheetDialog if one is set.
 */
package app.webview

import kotlin.jvm.internal.Lambda

class BottomSheetDismissAction(
    val fragment: GameFragment,
    val isCreate: Boolean,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (isCreate) {
            fragment.showDurationPicker()
        } else {
            fragment.showRatingDialog()
        }

        fragment.bottomSheetDialog?.cancel()
    }
}
