/*
 * Another empty action, kept apart from the other no-op actions here.
 */
package app.ui.lobby

internal val unitAction: () -> Unit = {}
