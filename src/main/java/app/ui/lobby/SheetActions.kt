/*
 * Declares the lobby's contract for its invite sheet.
 */
package app.ui.lobby

/**
 * What the lobby hands its invite sheet (InviteFriendsSheet): the room's details (gameId, roomId,
 * gameName) and what to do when the sheet's action is chosen.
 */
interface SheetActions {
    fun getParams(): HashMap<String, Any>

    fun onSelected()
}
