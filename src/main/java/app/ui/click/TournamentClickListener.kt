/*
 * Handles the coin sheet's tournament cancel; it reads the tournament from the fragment only when
 * clicked.
 */
package app.ui.click

import android.view.View
import app.coins.ConsumeCoinsFragment

/**
 * The consume-coins sheet's cancel and close in its tournament flow (type 6 of the R8-merged
 * ActionClickListener): reports the entry as cancelled and cancels the sheet.
 */
class TournamentClickListener(
    private val fragment: ConsumeCoinsFragment,
    @Suppress("unused") private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A missing tournament is reported as an empty one, so the cancel is always recorded.
        fragment.trackTournamentEvent("CANCELLED", fragment.tournamentJson ?: "")
        // If the sheet has no dialog, both calls are skipped.
        fragment.dialog?.setCancelable(true)
        // Unlike dismiss, cancel also runs the dialog's cancel listener, so the fragment's
        // onCancel sees this close.
        fragment.dialog?.cancel()
    }
}
