/*
 * Callable that passes the triple's middle element to onSelect when invoked.
 */
package app.challenge.ui

import kotlin.Triple

class SelectionAction(
  private val onSelect: (String) -> Unit,
  private val transform: Triple<String, String, String>,
) : () -> Unit {
  override fun invoke() {
    onSelect(transform.second)
  }
}
