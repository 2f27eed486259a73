package app.memes.ui

/**
 * Shared do-nothing callback for slots that require a lambda.
 */
val NoOpAction: () -> Unit = {}
