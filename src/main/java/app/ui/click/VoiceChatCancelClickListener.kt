/*
 * Handles the coin sheet's voice chat cancel; it reads the purchase's details from the fragment at
 * click time.
 */
package app.ui.click

import android.view.View
import app.coins.ConsumeCoinsFragment

/**
 * The consume-coins sheet's cancel in its voice chat flow: reports the purchase as cancelled and
 * cancels the sheet; the game goes on without voice chat.
 */
class VoiceChatCancelClickListener(
    private val fragment: ConsumeCoinsFragment,
    @Suppress("unused") private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null placeholder text or label goes out as an empty string; the flow's other fields go
        // as the fragment holds them.
        fragment.trackPurchaseEvent("CANCELLED", fragment.placeholderText ?: "", fragment.placeholderLabel ?: "",
            fragment.gameFrom, fragment.categoryName, fragment.useCoinFor)
        fragment.dialog?.setCancelable(true)
        // On a sheet with no dialog, neither call runs.
        fragment.dialog?.cancel()
    }
}
