/*
 * A no-op callback; EMPTY shares a single instance wherever any action is required.
 */
package app.fragment

class EmptyAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val EMPTY: () -> Unit = EmptyAction()
    }
}
