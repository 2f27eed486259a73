/*
 * Starts playback once the MediaPlayer has finished asynchronous preparation.
 */
package app.io;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoTextureView videoView;

    public VideoPreparedListener(VideoTextureView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // This starts the view's current player rather than mp. They are the same object unless
        // mediaPlayer was replaced in the meantime.
        videoView.mediaPlayer.start();
    }
}
