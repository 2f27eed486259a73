/*
 * Hosts a picture-in-picture video window and switches it between expanded and collapsed states.
 * setState shows or hides contentView and then, after layout, resizes the pip and close buttons
 * from the item's video settings. computeSize adds up a window's width. Its public fields are set
 * from outside before setState is used, and maxHeight keeps the tallest non-full-screen content
 * height seen so far.
 */
package app.io;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;

public final class PipContainer extends FrameLayout {

    public View contentView;
    public ImageView iconView, thumbView, pipButton, closeButton;

    public OverlayLayout item;
    public VideoTextureView videoView;
    public CampaignMessage adInfo;

    public int maxHeight;

    public void setState(boolean expand) {

        // Only PIPVIDEO campaigns with content are handled. adInfo must be non-null whenever
        // contentView is, because it is read right after that check.
        if(contentView != null && adInfo.type.equals("PIPVIDEO")) {
            if (expand) {
                contentView.setVisibility(VISIBLE);
                // A full-screen height is skipped so the stored value stays the windowed height.
                // maxHeight only ever grows.
                if(contentView.getHeight() != MediaUtils.getScreenHeight()) {
                    maxHeight = Math.max(maxHeight, contentView.getHeight());
                }

                if (pipButton != null && closeButton != null) {
                    // Posting to the button defers the resize until the button has been attached
                    // and laid out.
                    pipButton.post(() -> {
                        int dpToPx = (int) MediaUtils.dpToPx(item.videoSettings.maxPipIconSize);
                        // The buttons take the large icon size, and maxHeight is added to one of
                        // the margins so they move past the expanded content.
                        MediaUtils.setImageSize(pipButton, dpToPx, 0, (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin), (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin) + maxHeight, 0);
                        MediaUtils.setImageSize(closeButton, dpToPx, 0, (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin), (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin) + maxHeight, 0);
                    });
                }

            } else {
                contentView.setVisibility(INVISIBLE);

                if (pipButton != null && closeButton != null) {
                    pipButton.post(() -> {
                        // Collapsed, the buttons take the small size at the plain margin.
                        int dpToPx = (int) MediaUtils.dpToPx(item.videoSettings.minPipIconSize);
                        MediaUtils.setImageSize(pipButton, dpToPx, 0, (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin), (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin), 0);
                        MediaUtils.setImageSize(closeButton, dpToPx, 0, (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin), (int) MediaUtils.dpToPx(item.videoSettings.pipIconMargin), 0);
                    });
                }
            }

            // Visibility and button sizes may have changed, so the container is redrawn and
            // measured again.
            invalidate();
            requestLayout();
        }
    }

    /**
     * The width of a pip window: its image plus the image's own side margins and the margin that
     * keeps the window off the screen edge.
     */
    public static int computeSize(int imageWidth, int edgeMargin, int marginLeft, int marginRight) {
        // For example, 200 + 16 + 8 + 8 = 232 px.
        return imageWidth + edgeMargin + marginLeft + marginRight;
    }

    public PipContainer(Context context) {
        super(context);
    }
}
