package app.profile

/**
 * Passed as the back navigation callback, which the profile sheet does not use.
 */
internal object DefaultAction : () -> Unit {
    override fun invoke() {
        // No action needed
    }
}
