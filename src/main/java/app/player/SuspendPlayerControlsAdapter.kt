/*
 * Exposes a PlayerControls through SuspendPlayerControls by calling each matching method directly,
 * with play's source passed as the url; nothing switches dispatcher, so calls run in the caller's
 * coroutine context.
 */
package app.player

class SuspendPlayerControlsAdapter(
    private val player : PlayerControls,
) : SuspendPlayerControls{
    override suspend fun play(source: String) {
        player.play(source)
    }

    override suspend fun setMuted(muted: Boolean) {
        player.setMuted(muted)
    }

    override suspend fun release() {
        player.release()
    }

    override suspend fun pause() {
        player.pause()
    }

    override suspend fun stop() {
        player.stop()
    }
}
