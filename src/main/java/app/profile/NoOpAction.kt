package app.profile

/**
 * No-op callback for slots that need a lambda but take no action.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
