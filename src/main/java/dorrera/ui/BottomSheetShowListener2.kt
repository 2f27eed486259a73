/*
 * When a bottom sheet dialog is shown, finds its sheet view and opens it fully expanded with an
 * automatic peek height, then attaches DorreRaSheetFragment's drag callback to the sheet's
 * behavior.
 */
package dorrera.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R

class BottomSheetShowListener2 : DialogInterface.OnShowListener {
    /**
     * The cast throws ClassCastException if this listener is set on any dialog other than a
     * BottomSheetDialog.
     */
    override fun onShow(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).run {
            // If the dialog has no view with this id, the sheet is left as it is.
            findViewById<View>(
                R.id.design_bottom_sheet
            )?.let { view ->
                BottomSheetBehavior.from(view).run {
                    peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                    state = BottomSheetBehavior.STATE_EXPANDED
                    addBottomSheetCallback(DorreRaSheetFragment.ExpandOnDragCallback(this))
                }
            }
        }
    }
}
