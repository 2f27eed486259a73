/*
 * A shared dismiss callback that does nothing when invoked.
 */
package app.memes.ui

val NoOpDismissAction: () -> Unit = {}
