package app.ui.reel;

import android.media.MediaPlayer;

import x1.i1_2;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final i1_2 videoState;

    public VideoErrorListener(i1_2 videoState) {
        this.videoState = videoState;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        VideoState state = VideoState.NotPlaying;
        float size = VideoPlayerDefaults.size;
        videoState.setValue(state);
        // Returning false lets MediaPlayer go on to call its completion listener, if one is set.
        return false;
    }
}
