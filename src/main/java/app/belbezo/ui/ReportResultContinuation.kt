/*
 * Shows the outcome of a report as a toast on the sheet's activity, then disposes the compose
 * view's composition and dismisses the sheet.
 */
package app.belbezo.ui

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.utils.StorageHelper
import com.syvalix.timepass.R

class ReportResultContinuation(private val sheet: DorreRaDialogFragment, private val view: ComposeView, private val resultState: State<Boolean?>) {
    suspend fun run() {
        try {
            // Only true counts as success; false or a still-null result shows the unexpected-error
            // toast.
            if (resultState.value == true) {
                val context = sheet.requireActivity()
                val message = sheet.getString(R.string.report_sent_successfully)
                StorageHelper.showToast(context, message)
            } else {
                val context = sheet.requireActivity()
                val message = sheet.getString(R.string.unexpected_error)
                StorageHelper.showToast(context, message)
            }
            view.disposeComposition()
            sheet.dismiss()
        } finally {
            sheet.dismiss()
        }
    }
}
