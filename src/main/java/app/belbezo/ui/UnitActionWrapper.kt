/*
 * Wraps a no-argument action in a class that calls it unchanged.
 */
package app.belbezo.ui

class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
