package app.profile

/**
 * No-op callback for slots that need a lambda but take no action; also the shared default for the
 * login callback, used when the caller passes no handler.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
