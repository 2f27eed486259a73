/*
 * A shared action that does nothing, used for already-invited profiles.
 */
package app.ui.lobby

internal object EmptyAction : () -> Unit {
  override fun invoke() {
  }
}
