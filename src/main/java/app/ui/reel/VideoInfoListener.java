/*
 * Switches the shared video state to Playing when the player reports its first rendered frame, and
 * leaves the state alone for other info codes.
 */
package app.ui.reel;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final MutableState videoState;

    public VideoInfoListener(MutableState videoState) {
        this.videoState = videoState;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // 3: video rendering has started
        if (what == 3) {
            VideoState state = VideoState.Playing;
            float size = VideoPlayerDefaults.size;
            videoState.setValue(state);
            // True marks this info event as handled; every other code returns false.
            return true;
        }
        return false;
    }
}
