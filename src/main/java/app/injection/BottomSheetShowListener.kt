/*
 * Makes a BottomSheetDialog open fully expanded as soon as it is shown, by finding its
 * design_bottom_sheet frame and adjusting the BottomSheetBehavior attached to it.
 */
package app.injection

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import app.ui.lobby.InviteFriendsSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R

// Mode 0 only opens the sheet fully; any other mode also attaches the invite sheet's callback
internal class BottomSheetShowListener(val mode: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Both casts throw if the dialog is not a BottomSheetDialog or the frame is not found.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Expanding after setting auto peek height skips the collapsed stage on first show.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (mode != 0) {
            behavior.addBottomSheetCallback(InviteFriendsSheet.SheetCallback(behavior))
        }
    }
}
