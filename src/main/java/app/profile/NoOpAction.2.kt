package app.profile

/**
 * A shared default for the login callback, used when the caller passes no handler.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
