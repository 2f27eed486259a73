/*
 * Suspending playback operations; unlike PlayerControls, it offers no observable playing state.
 */
package app.player

interface SuspendPlayerControls {
    suspend fun play(source : String)
    suspend fun setMuted(muted : Boolean)
    suspend fun release()
    suspend fun pause()
    suspend fun stop()
}
