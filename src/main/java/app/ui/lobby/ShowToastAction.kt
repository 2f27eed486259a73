/*
 * Shows each message passed in as a short toast in the sheet's context.
 */
package app.ui.lobby

import android.widget.Toast

class ShowToastAction(private val sheet: InviteFriendsSheet) : Function1<String, Unit> {
    override fun invoke(message: String) {
        Toast.makeText(sheet.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
