package app.io;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.callbacks3.UiUpdateTask;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.tasks.LayoutTask;

public final class PipContainer extends FrameLayout {

    public View contentView;
    public ImageView iconView, thumbView, pipButton, closeButton;

    public OverlayLayout item;
    public VideoTextureView videoView;
    public CampaignMessage adInfo;

    public int maxHeight;

    /**
     * Only acts on "PIPVIDEO" campaigns with a content view; adInfo must be non-null once
     * contentView is set.
     */
    public void setState(boolean expand) {

        if(contentView != null && adInfo.type.equals("PIPVIDEO")) {
            if (expand) {
                contentView.setVisibility(VISIBLE);
                // A full-screen height is not recorded, so maxHeight keeps the largest
                // non-full-screen height seen.
                if(contentView.getHeight() != MediaUtils.getScreenHeight()) {
                    maxHeight = Math.max(maxHeight, contentView.getHeight());
                }

                if (pipButton != null && closeButton != null) {
                    // Button updates are posted so they run after the current layout pass.
                    pipButton.post(new UiUpdateTask(this, 6));
                }

            } else {
                contentView.setVisibility(INVISIBLE);

                if (pipButton != null && closeButton != null) {
                    pipButton.post(new LayoutTask(this, 25));
                }
            }

            // Both invalidate and requestLayout are needed because visibility and size may both
            // change.
            invalidate();
            requestLayout();
        }
    }

    public PipContainer(Context context) {
        super(context);
    }
}
