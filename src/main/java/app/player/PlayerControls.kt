/*
 * Declares non-suspending playback operations, exposing the playing flag as a StateFlow observers
 * can collect.
 */
package app.player

import kotlinx.coroutines.flow.StateFlow

interface PlayerControls {
    fun setMuted(muted : Boolean)
    fun play(url : String)
    fun isPlaying(): StateFlow<Boolean>
    fun pause()
    fun release()
    fun stop()
}
