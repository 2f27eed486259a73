/*
 * Expands a BottomSheetDialog fully as soon as it is shown. The dialog's standard bottom-sheet
 * container is found, and its behavior gets a full peek height and the expanded state. A mode of 0
 * does only that, and any other mode also adds a LobbySheetCallback built from the same behavior.
 */
package app.ui.notifications

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R
import app.ui.lobby.LobbyBottomSheet

class BottomSheetShowListener(
    private val mode: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast fails if the dialog is not a BottomSheetDialog or if it has no
        // design_bottom_sheet view.
        when(mode) {
            0 -> with((di as BottomSheetDialog).findViewById<View>(
                R.id.design_bottom_sheet) as FrameLayout) {
                BottomSheetBehavior.from(this).apply {
                    peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
                    state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> with((di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout) {
                BottomSheetBehavior.from(this).apply {
                    peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
                    state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                    // Inside apply, this is the BottomSheetBehavior, so the callback receives the
                    // behavior rather than the container view.
                    addBottomSheetCallback(LobbyBottomSheet.LobbySheetCallback(this))
                }
            }
        }
    }
}
