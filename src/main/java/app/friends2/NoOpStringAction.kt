/*
 * A string callback that ignores its argument, shared through one companion instance.
 */
package app.friends2

internal class NoOpStringAction : (String) -> Unit {
    override fun invoke(invite: String) {
        //Nothing Required
    }

    companion object {
        val instance = NoOpStringAction()
    }
}
