package app.payments

import android.util.Log
import app.billing.PaymentData2
import com.syvalix.timepass.app.ui.activity.MainActivity

class PurchasesUpdatedHandler(
    private val activity: MainActivity
) {
    suspend fun handle() {
        // Throws if no payment handler is set, so this runs only while a purchase started through
        // the handler is in progress.
        val handler = activity.paymentHandler!!
        val viewModel = activity.baseViewModel
        val type = handler.orderType!!
        val result = viewModel.checkPaymentStatus(handler.transactionId)
        Log.d(
            "GooglePlayTag",
            "onPurchasesUpdated: payment result = $result"
        )

        if (result != null) {
            activity.baseViewModel.handlePaymentResult(PaymentData2(type, result))
        } else {
            activity.baseViewModel.handlePaymentResult(null)
        }
        // Cleared after the result is posted, so a later purchase update does not reuse this
        // order's type or transaction id.
        activity.paymentHandler = null
        // The purchase is over: offline mode, switched on when its Play flow started, ends here,
        // and with it the plans screen's progress on its Continue button.
        viewModel.setOfflineMode(false)
    }
}
