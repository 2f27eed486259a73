/*
 * Keeps a view's screen rect and hands out shifted copies; the stored rect never changes.
 */
package app.targets;

import android.graphics.RectF;

import app.io.MediaUtils;

/**
 * The on-screen rect of the view a campaign step points at.
 */
public final class TargetView {
    public final RectF rect;

    public TargetView(RectF rect) {
        this.rect = rect;
    }

    /**
     * The rect moved by the step's offsets, given in dp.
     */
    public final RectF getRect(Integer offsetX, Integer offsetY) {
        // Copying first means every call starts from the same rect, whatever offsets came before.
        RectF moved = new RectF(this.rect);
        moved.offset(MediaUtils.dpToPx(offsetX), MediaUtils.dpToPx(offsetY));
        return moved;
    }
}
