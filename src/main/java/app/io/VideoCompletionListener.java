/*
 * Stops and resets the shared player when a video finishes, but only if the state marks it as
 * playing.
 */
package app.io;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoPlayerState state;

    public VideoCompletionListener(VideoPlayerState state) {
        this.state = state;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (state.playing) {
            state.player.stop();
            // reset returns the player to idle, so it needs a new data source before it can play
            // again.
            state.player.reset();
            state.playing = false;
        }
    }
}
