/*
 * Closes the lobby state first, then dismisses the sheet's dialog if present.
 */
package app.ui.lobby

internal class DismissSheetAction(
  private val sheet: GameOptionsSheetFragment,
) : () -> Unit {
  override fun invoke() {
    sheet.lobbyState.onClose()
    sheet.dialog?.dismiss()
  }
}
