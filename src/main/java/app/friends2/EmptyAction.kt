/*
 * A no-argument callback that does nothing, shared through one companion instance.
 */
package app.friends2

internal class EmptyAction : () -> Unit {
    override fun invoke() {

        //Nothing Required

    }

    companion object {
        val instance = EmptyAction()
    }
}
