/*
 * Collects the view model's new-order flow for as long as the calling coroutine runs. For each
 * non-null order it switches the view model to offline mode and stores the order as the activity's
 * payment handler. It then starts a billing connection whose setup listener receives the product
 * id and order type. Null emissions are skipped.
 */
package app.payments

import android.util.Log
import app.billing.GooglePlayOrder
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * This function registers a Google Play payment.
 */
suspend fun registerGooglePlayPaymentCoroutine(activity: MainActivity) {
    activity.baseViewModel.newGooglePlayOrder.collect(GooglePlayOrderCollector(activity))
}

/**
 * This class is responsible for collecting Google Play order from the flow.
 */
class GooglePlayOrderCollector(private val activity: MainActivity) : FlowCollector<GooglePlayOrder?> {
    override suspend fun emit(value: GooglePlayOrder?) {
        Log.d("GooglePlayTag", "newGooglePlayOrder.collect: null")
        value?.let {
            activity.baseViewModel.setOfflineMode(true)
            activity.paymentHandler = it
            val productId = it.productId
            val orderType = it.orderType
            Log.d("GooglePlayTag", "newGooglePlayOrder.collect: productId=$productId, orderType=$orderType")
            activity.billingClient!!.startConnection(BillingSetupListener(activity, productId!!, orderType!!))
        }
    }
}
