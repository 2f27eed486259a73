/*
 * Leaves the mode sheet for the code sheet; the game fragment is read at tap time.
 */
package app.ui.lobby

import app.webview.JoinWithCodePressedAction

/** The mode sheet's "join with code": the sheet gives way to the code sheet. */
class JoinWithCodeLambda(private val sheet: GameModeBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        JoinWithCodePressedAction(sheet.fragment).invoke()
    }
}
