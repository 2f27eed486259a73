package app.player

import q10.k1_2

/**
 * Playback contract; isPlaying exposes a state holder that callers observe rather than a one-off
 * boolean.
 */
interface PlayerControls {
    fun setMuted(muted : Boolean)
    fun play(url : String)
    fun isPlaying(): k1_2<Boolean>
    fun pause()
    fun release()
    fun stop()
}
