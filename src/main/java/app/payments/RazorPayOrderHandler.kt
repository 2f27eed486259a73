/*
 * Watches the view model's Razorpay order flow and opens Razorpay checkout for each non-null order
 * that arrives. Each order is first stored as the activity's pending order. The checkout options
 * are then built from that order, the user name state and the phone number in the shared reference
 * holder. The contact is whatever value the holder has at the moment the order is emitted, so it
 * depends on the key loader having filled it first.
 */
package app.payments

import com.razorpay.Checkout
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import android.util.Log
import app.billing.OrderType
import app.billing.RazorPayOrder
import org.json.JSONObject

class RazorPayOrderHandler(
    private val activity: MainActivity,
    private val keyHolder: Ref.ObjectRef<String>,
    private val checkout: Checkout
) {
    suspend fun handle() {
        val viewModel = activity.baseViewModel

        // Collection suspends here while orders keep arriving, and each emission is handled in
        // turn by CheckoutOpener.
        viewModel.razorPayOrderFlow.collect(CheckoutOpener(activity, keyHolder, checkout))
    }

    class CheckoutOpener(
        private val activity: MainActivity,
        private val keyHolder: Ref.ObjectRef<String>,
        private val checkout: Checkout,
    ) : FlowCollector<RazorPayOrder?> {
        override suspend fun emit(value: RazorPayOrder?) {
            val razorPayOrder: RazorPayOrder? = value
            Log.d("GooglePlayTag", "razor pay order: ${razorPayOrder}")
            // A null emission is ignored and leaves any earlier pending order in place.
            if (razorPayOrder != null) {
                activity.pendingOrder = razorPayOrder
                Log.d("GooglePlayTag", "current razor pay order: ${activity.pendingOrder}")
                // Coin orders get the Coins Purchase description, and every other order type gets
                // Subscription Plan.
                activity.pendingOrder?.let { order ->
                    val paymentDescription = if (order.orderType == OrderType.CoinPurchase) {
                        "Coins Purchase"
                    } else {
                        "Subscription Plan"
                    }
                    val options = JSONObject().apply {
                        put("name", "Timepass")
                        put("description", paymentDescription)
                        // JSONObject stores dotted keys such as this one as literal flat names,
                        // not as nested objects.
                        put("theme.color", "#329F0C")
                        put("order_id", razorPayOrder.orderId)
                        put("prefill.name", activity.baseViewModel.userNameState.value)
                        put("prefill.email", "")
                        put("prefill.contact", keyHolder.element)
                        put("hide_email", true)
                        put("hide_phone", true)
                    }
                    // Retry settings are nested under the retry key, with retries disabled.
                    val retry = JSONObject().apply {
                        put("enabled", false)
                        put("max_count", 1)
                    }
                    options.put("retry", retry)
                    checkout.open(activity, options)
                }
            }
        }
    }
}
