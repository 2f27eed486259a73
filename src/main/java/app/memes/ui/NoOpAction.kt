/*
 * Callback that does nothing; Instance is a single shared default.
 */
package app.memes.ui

class NoOpAction : () -> Unit {
    override fun invoke() { /* intentionally empty */ }
    companion object { val Instance = NoOpAction() }
}
