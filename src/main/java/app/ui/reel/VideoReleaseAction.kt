package app.ui.reel

import android.media.MediaPlayer
import android.widget.VideoView

/**
 * Action that releases the media player, passes null to [onRelease],
 * then stops playback and suspends the VideoView.
 */
internal class VideoReleaseAction(
    private val player: MediaPlayer?,
    private val onRelease: (MediaPlayer?) -> Unit
) : (VideoView) -> Unit {
    /**
     * The player is released before onRelease gets null, so the holder never keeps a released
     * player.
     */
    override fun invoke(view: VideoView) {
        player?.release()
        onRelease(null)
        view.stopPlayback()
        view.suspend()
    }
}
