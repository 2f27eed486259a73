/*
 * Shows the sheet's inviteMultiplayerSheetFragment dialog in the activity's fragment manager,
 * tagged with the InviteFriendsSheet class name.
 */
package app.ui.lobby

class ShowSheetAction(private val sheet: InviteMultiplayerSheetFragment) : Function0<Unit> {
    override fun invoke() {
        val dialog1 = sheet.inviteMultiplayerSheetFragment
        dialog1.show(
            sheet.requireActivity().supportFragmentManager,
            InviteFriendsSheet::class.java.name
        )
    }
}
