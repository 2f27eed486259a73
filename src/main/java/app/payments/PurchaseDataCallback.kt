/*
 * One-argument callback that forwards the PurchaseData it receives to the activity's
 * navigationProvider to open the purchase screen.
 */
package app.payments

import com.syvalix.timepass.api.responses.purchase.PurchaseData
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlin.jvm.internal.Lambda

internal class PurchaseDataCallback(private val activity: MainActivity) : Lambda<Unit>(1), (PurchaseData) -> Unit {
    override fun invoke(data: PurchaseData) {
        activity.navigationProvider.openPurchase(data)
    }
}
