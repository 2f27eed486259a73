/*
 * Shared no-op action for places that need a callback doing nothing.
 */
package app.ui.lobby

internal val emptyAction: () -> Unit = {}
