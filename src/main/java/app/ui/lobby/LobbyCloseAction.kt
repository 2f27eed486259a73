package app.ui.lobby

/** Forwards a close request to the sheet's actions. */
class LobbyCloseAction(
    val sheet: InviteFriendsSheet
) : () -> Unit {
    /**
     * Closes the lobby through the sheet's onSelected, which ends the call.
     */
    override fun invoke() {
        sheet.sheetHost.onSelected()
    }
}
