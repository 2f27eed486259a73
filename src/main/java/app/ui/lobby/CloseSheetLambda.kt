/*
 * Closes the mode sheet; it holds the sheet so that the game fragment is reached only at tap time.
 */
package app.ui.lobby

import app.webview.CreateRoomBackAction

/** The mode sheet's close: the sheet goes, and so does the game (CreateRoomBackAction). */
class CloseSheetLambda(private val sheet: GameModeBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        CreateRoomBackAction(sheet.fragment).invoke()
    }
}
