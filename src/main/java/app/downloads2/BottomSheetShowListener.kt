/*
 * Expands a bottom sheet dialog to full height when it is shown, by finding the sheet's container
 * view and setting its behavior's peek height and state; every value of mode applies the same
 * settings.
 */
package app.downloads2

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R

class BottomSheetShowListener(
    private val mode: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (mode) {
            0 -> {
                // The dialog must be a BottomSheetDialog holding the design_bottom_sheet view as a
                // FrameLayout, or these casts throw.
                val d = di as BottomSheetDialog
                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.apply {
                    // PEEK_HEIGHT_AUTO lets the behavior work out the collapsed height itself.
                    peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO

                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.apply {
                    peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

}
