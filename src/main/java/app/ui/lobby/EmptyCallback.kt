/*
 * A do-nothing callback, handed to requireLogin by the invite action.
 */
package app.ui.lobby

internal object EmptyCallback : () -> Unit {
  override fun invoke() {
  }
}
