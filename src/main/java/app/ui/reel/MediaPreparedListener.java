/*
 * Once a MediaPlayer is prepared, it hands the player to a caller's callback and starts it muted.
 * It then drives a shared MutableState from Loading to Playing or NotPlaying through the info and
 * error listeners it installs.
 */
package app.ui.reel;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Function1 setMediaPlayerCallback;
    public final MediaPlayer mediaPlayer;
    public final MutableState videoState;

    public MediaPreparedListener(Function1 setMediaPlayerCallback, MediaPlayer mediaPlayer, MutableState videoState) {
        this.setMediaPlayerCallback = setMediaPlayerCallback;
        this.mediaPlayer = mediaPlayer;
        this.videoState = videoState;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The callback gets the prepared mp argument.
        setMediaPlayerCallback.invoke(mp);
        // Zero for both left and right volume keeps the clip silent while it plays.
        mp.setVolume(0f, 0f);
        mp.start();
        VideoState state = VideoState.Loading;
        float size = VideoPlayerDefaults.size;
        // Loading is set right after start, and VideoInfoListener later moves it to Playing.
        videoState.setValue(state);
        mp.setOnInfoListener(new VideoInfoListener(videoState));
        mp.setOnErrorListener(new VideoErrorListener(videoState));
    }
}
