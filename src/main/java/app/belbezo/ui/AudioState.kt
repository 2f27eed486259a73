/*
 * Immutable snapshot of whether audio is currently playing.
 */
package app.belbezo.ui

data class AudioState(val isPlaying: Boolean)
