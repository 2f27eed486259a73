/*
 * A no-op action that takes no input and returns Unit when invoked.
 */
package app.ui.lobby

internal val noOpAction: () -> Unit = {}
