/*
 * A second do-nothing no-argument callback, also shared through one companion instance.
 */
package app.friends2

internal class EmptyUnitAction : () -> Unit {
    override fun invoke() {

        //Nothing Required
    }

    companion object {
        val instance = EmptyUnitAction()
    }
}
