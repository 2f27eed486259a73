/*
 * No-argument callback that simply runs the wrapped action each time it is invoked.
 */
package app.belbezo.ui

internal class UnitActionRunner(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
