// Stand-in for Razorpay's checkout SDK (com.razorpay:checkout), whose AAR is served with an empty
// classes.jar: the checkout screen that takes a payment for an order. Nothing can be paid here, so
// it opens nothing and reports to the activity (its PaymentResultListener) that the payment was
// not completed. A success is only ever reported by a test's own call on that listener.
package com.razorpay

import android.app.Activity
import org.json.JSONObject

/** Opens the checkout for the order named in the options. */
class Checkout {
    /**
     * The payment for options' order_id cannot be made here: the activity hears at once that it
     * was not completed, as from a checkout the user closed.
     */
    fun open(activity: Activity, options: JSONObject) {
        (activity as? PaymentResultListener)?.onPaymentError(PAYMENT_CANCELED, "Payment not completed for order ${options.optString("order_id")}")
    }

    companion object {
        /** The code of a payment that the user did not complete. */
        const val PAYMENT_CANCELED = 0
    }
}
