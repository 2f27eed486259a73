/*
 * Handles the coin sheet's tournament purchase when the balance is short; everything it needs is
 * read from the fragment at click time.
 */
package app.ui.click

import android.view.View
import app.coins.ConsumeCoinsFragment

/**
 * The consume-coins sheet's "buy coins" in its tournament flow, shown when the entry fee is more
 * than the balance: reports it and opens the store in place of the sheet.
 */
class TournamentBuyCoinsClickListener(
    private val fragment: ConsumeCoinsFragment,
    @Suppress("unused") private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A missing tournament goes out as an empty string, so the event is always sent.
        fragment.trackTournamentEvent("INSUFFICIENT_BALANCE", fragment.tournamentJson ?: "")
        // The store opens before the sheet goes, while the fragment is still attached.
        fragment.navigationProvider.showObroTorFragment()
        // The sheet is dismissed, not cancelled, so no cancel listener runs for it.
        fragment.dialog?.dismiss()
    }
}
