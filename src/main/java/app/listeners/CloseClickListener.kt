/*
 * Records a CANCELLED purchase event, with null labels replaced by empty strings, and then cancels
 * the fragment's dialog.
 */
package app.listeners

import android.view.View
import app.coins.ConsumeCoinsFragment

/**
 * The close icon of the consume-coins sheet in its premium game flow: reports the purchase as
 * cancelled for [source] (the flow, "BUY_GAME") and cancels the sheet, as its cancel button does.
 */
class CloseClickListener(
    private val fragment: ConsumeCoinsFragment,
    @Suppress("unused") private val action: Int,
    private val source: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.trackPurchaseEvent("CANCELLED", fragment.placeholderText ?: "", fragment.placeholderLabel ?: "",
            fragment.gameFrom, fragment.categoryName, source)
        // Cancelable first, so the cancel goes through even while a purchase holds the sheet.
        fragment.dialog?.setCancelable(true)
        // cancel runs the dialog's cancel listener before dismissing it. If the fragment has no
        // dialog, nothing is closed, but the event above has already been recorded.
        fragment.dialog?.cancel()
    }
}
