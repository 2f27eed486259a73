/*
 * Shared do-nothing callback, passed where an action is required.
 */
package app.leaderboard.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
