// Stand-in for Razorpay's checkout SDK (com.razorpay:checkout), whose AAR is served with an empty
// classes.jar: how the checkout tells the activity that opened it how the payment ended.
package com.razorpay

/** Implemented by the activity that opens a Checkout. */
interface PaymentResultListener {
    fun onPaymentSuccess(razorpayPaymentId: String?)

    fun onPaymentError(code: Int, response: String?)
}
