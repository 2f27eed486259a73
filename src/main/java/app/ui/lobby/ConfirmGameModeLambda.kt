/*
 * Confirms the mode sheet; the selected index is read only when tapped, so the latest pick is
 * used.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableIntState
import app.webview.CreateRoomPressedAction

/** The mode sheet's confirm: a room of the chosen duration is to be created. */
class ConfirmGameModeLambda(private val sheet: GameModeBottomSheet, private val selectedIndex: MutableIntState) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        // The duration goes to the room action as its position in the sheet's list.
        CreateRoomPressedAction(sheet.fragment, selectedIndex.intValue).invoke()
    }
}
