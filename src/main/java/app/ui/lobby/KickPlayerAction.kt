/*
 * Hands the fragment's sheetState to player, then cancels the dialog; sheetState must be non-null.
 */
package app.ui.lobby

internal class KickPlayerAction(
  private val fragment: FriendsBottomSheet,
) : () -> Unit {
  override fun invoke() {
    fragment.player.setSheetState(fragment.sheetState!!)
    fragment.dialog?.cancel()
  }
}
