/*
 * Configures a BottomSheetDialog when it is shown. It finds the Material sheet container and gets
 * its BottomSheetBehavior, passes that behavior -1 and 3, and attaches an
 * AvatarPremiumSheet.SheetStateCallback built on the same behavior.
 */
package app.shop2

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Fails with an exception if this listener runs for any other dialog type or with a null
        // dialog.
        val sheetDialog = dialog as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.C(-1)
        behavior.D(3)
        behavior.s(AvatarPremiumSheet.SheetStateCallback(behavior))
    }
}
