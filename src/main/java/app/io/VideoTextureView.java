/*
 * Plays a video from a URI on a TextureView and sizes itself to the video's aspect ratio. Callers
 * set the URI, an optional info listener and the video dimensions before the surface appears.
 * onSurfaceTextureAvailable then creates the MediaPlayer and prepares it asynchronously, and
 * VideoPreparedListener starts it. The player is released when the surface is destroyed. mute and
 * unmute go through setVolume's logarithmic gain, and onMeasure either fills the screen width with
 * a height taken from the aspect ratio or scales to the width offered.
 */
package app.io;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

public final class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public final Boolean matchWidth;
    /**
     * A value of -1 means the dimension is not yet set. onMeasure falls back to default measuring
     * while either dimension is not positive.
     */
    public int videoHeight = -1;
    public int videoWidth = -1;
    /**
     * Starts at the screen height. It is replaced from the aspect ratio once matchWidth and
     * sizeToVideo are set and a video width is known.
     */
    public int measuredHeight;
    public final int screenWidth;
    public MediaPlayer mediaPlayer;
    public Boolean sizeToVideo = false;
    public Uri videoUri;
    public MediaPlayer.OnInfoListener infoListener;

    public VideoTextureView(Context ctx, Boolean matchWidth, Boolean sizeToVideo) {
        super(ctx, null);

        this.matchWidth = matchWidth;
        this.measuredHeight = MediaUtils.getScreenHeight();
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        setPadding(0, 0, 0, 0);
        setSurfaceTextureListener(this);

        this.sizeToVideo = sizeToVideo;
    }

    private void setVolume(int level) {
        // For example, level 0 gives volume 100, log(100)/log(100) = 1, so the gain is 0 and the
        // sound is silent. Level 100 gives volume 0, which skips log(0), so the gain is 1, full
        // volume.
        int volume = 100 - level;
        // Maps the level onto a logarithmic gain between 0 and 1
        float f = (float) (1.0 - (volume > 0 ? Math.log(volume) : 0.0) / Math.log(100.0d));
        mediaPlayer.setVolume(f, f);
    }

    public final void mute() {
        setVolume(0);
    }

    public final void play() {
        // A player not yet created, before the surface exists, or one already playing is left as
        // it is.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public final void unmute() {
        setVolume(100);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (matchWidth && videoWidth > 0 && sizeToVideo) {
            // For example, a 1920x1080 video on a 1080 px wide screen gives 1080 * 1080 / 1920 =
            // 607.
            measuredHeight = (videoHeight * screenWidth) / videoWidth;
        }

        int size = MeasureSpec.getSize(widthMeasureSpec);

        // The full-width branch applies only when the offered width equals the screen width
        // exactly.
        if (matchWidth && size == screenWidth) {
            setMeasuredDimension(screenWidth, measuredHeight);

        } else if (videoWidth <= 0 || videoHeight <= 0 || size <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else {
            // For example, an offered width of 540 with a 1920x1080 video gives 1080 * 540 / 1920
            // = 303.
            int height = (videoHeight * size) / videoWidth;
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface surfaceResult = new Surface(surface);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getContext(), videoUri);
            mediaPlayer.setSurface(surfaceResult);
            // prepareAsync returns at once, and playback begins in VideoPreparedListener when
            // preparation completes. If an earlier call throws, prepareAsync is never reached and
            // nothing plays.
            mediaPlayer.prepareAsync();

            if (infoListener != null)
                mediaPlayer.setOnInfoListener(infoListener);

            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setHeightVideo(int height) {
        videoHeight = height;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void setWidthVideo(int width) {
        videoWidth = width;
    }

}
