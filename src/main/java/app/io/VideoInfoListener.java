/*
 * Reacts to the media player's first rendered video frame by updating the controller's views and
 * playback settings. Every other info event is left unhandled by returning false.
 */
package app.io;

import android.media.MediaPlayer;
import android.view.View;

import app.inapp2.OverlayLayout;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final PipContainer controller;

    public VideoInfoListener(PipContainer controller) {
        this.controller = controller;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            View contentView = controller.contentView;
            OverlayLayout item = controller.item;
            try {
                // The content view is shown only for a background video whose ad type is not
                // PIPVIDEO. The thumbnail is hidden once real frames appear.
                if (contentView != null && item.videoSettings.isBackground && !controller.adInfo.type.equals("PIPVIDEO")) {
                    contentView.setVisibility(View.VISIBLE);
                }
                if (controller.thumbView != null) {
                    controller.thumbView.setVisibility(View.GONE);
                }
                if (item.videoSettings.repeat) {
                    mp.setLooping(true);
                }
                // Mute follows defaultMute and decides which button shows: muted shows closeButton
                // and hides pipButton, and unmuted does the reverse. Nothing changes unless both
                // buttons exist.
                if (controller.pipButton != null && controller.closeButton != null) {
                    if (item.videoSettings.defaultMute) {
                        controller.videoView.mute();
                        controller.pipButton.setVisibility(View.GONE);
                        controller.closeButton.setVisibility(View.VISIBLE);
                    } else {
                        controller.videoView.unmute();
                        controller.pipButton.setVisibility(View.VISIBLE);
                        controller.closeButton.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Steps after a failure are skipped, but the frame event is still reported as
                // handled.
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
