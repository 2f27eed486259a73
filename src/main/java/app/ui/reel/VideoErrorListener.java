/*
 * On any playback error, marks the shared video state NotPlaying.
 */
package app.ui.reel;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final MutableState videoState;

    public VideoErrorListener(MutableState videoState) {
        this.videoState = videoState;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        VideoState state = VideoState.NotPlaying;
        float size = VideoPlayerDefaults.size;
        videoState.setValue(state);
        // Returning false leaves the error unhandled, so MediaPlayer then calls its completion
        // listener, unlike MediaErrorSuppressor.
        return false;
    }
}
