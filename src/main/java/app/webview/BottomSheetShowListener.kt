/*
 * Expands a BottomSheetDialog fully as soon as it is shown; mode decides whether an expand
 * callback is also attached.
 */
package app.webview

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R
import dorrera.ui.MemeImageSelectionFragment

internal class BottomSheetShowListener(private val mode: Int) : DialogInterface.OnShowListener {
    override fun onShow(p0: DialogInterface?) {
        when (mode) {
            // Mode 0 casts the found view straight to FrameLayout, so the design_bottom_sheet view
            // has to exist there, while every other mode null-checks it first.
            0 -> {
                val bottomSheet = (p0 as BottomSheetDialog).findViewById<View>(
                    R.id.design_bottom_sheet
                ) as FrameLayout

                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

                // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO and 3 is STATE_EXPANDED, so the sheet
                // opens fully expanded rather than at a peek height.
                bottomSheetBehavior.peekHeight = -1
                bottomSheetBehavior.state = 3
            }

            else -> {
                val bottomSheet = (p0 as BottomSheetDialog).findViewById<View>(
                    R.id.design_bottom_sheet
                )

                if (bottomSheet != null) {
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

                    bottomSheetBehavior.peekHeight = -1
                    bottomSheetBehavior.state = 3
                    // Only non-zero modes register ImageSheetExpandCallback, which is given the
                    // same behavior instance it listens to.
                    bottomSheetBehavior.addBottomSheetCallback(MemeImageSelectionFragment.ImageSheetExpandCallback(bottomSheetBehavior))
                }
            }
        }
    }
}
