/*
 * Holds an empty string callback, for use where a handler is required but ignored.
 */
package app.ui.auth

val NoopStringHandler: (String) -> Unit = {}
