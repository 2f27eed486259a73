/*
 * On each layout change, checks whether the root's inner area can hold the full control layout,
 * and stores true in the owner's controlsVisible flag when it cannot. Any view changes that follow
 * are posted to the view instead of being made inside the layout pass.
 */
package app.ui.click;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final PlayerControls owner;

    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        PlayerControls owner = this.owner;
        View root = owner.root;
        // Padding is excluded, so a 1080 px wide root with 24 px padding on each side leaves 1032
        // px.
        int availableWidth = (root.getWidth() - root.getPaddingLeft() - root.getPaddingRight());
        int availableHeight = (root.getHeight() - root.getPaddingBottom() - root.getPaddingTop());
        View progressBar = owner.progressBar;
        int measured = PlayerControls.measureWidth(progressBar);
        int horizontalPadding = 0;
        if (progressBar != null) {
            int paddingOfTheProgressBar = progressBar.getPaddingLeft();
            horizontalPadding = (paddingOfTheProgressBar + (progressBar.getPaddingRight()));
        }
        measured = measured - horizontalPadding;
        int progressHeight;
        if (progressBar == null) {
            progressHeight = 0;
        }
        else {
            progressHeight = progressBar.getHeight();
            ViewGroup.LayoutParams params = progressBar.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                progressHeight = (progressHeight + marginParams.topMargin + marginParams.bottomMargin);
            }
        }
        int value = 0;
        if (progressBar != null) {
            int paddingTop = progressBar.getPaddingTop();
            value = paddingTop + (progressBar.getPaddingBottom());
        }
        progressHeight = (progressHeight - value);
        int leftWidth = PlayerControls.measureWidth(owner.leftGroup);
        int rightWidth = PlayerControls.measureWidth(owner.rightGroup);
        // The required width is the larger of two values: the progress bar's content width, or the
        // left and right groups side by side. For example, 600 against 400 + 300 gives 700.
        value = Math.max(measured, leftWidth + rightWidth);
        View secondaryBar = owner.secondaryBar;
        if (secondaryBar == null) measured = 0;
        else {
            measured = secondaryBar.getHeight();
            ViewGroup.LayoutParams params = secondaryBar.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                measured = (measured + marginParams.topMargin + marginParams.bottomMargin);
            }
        }
        boolean glitch = true;
        // The layout fits only when both sizes are strictly larger than needed. The needed height
        // is the progress bar's height plus twice the secondary bar's height, margins included, so
        // 40 + 2 × 56 = 152.
        if (availableWidth > value && availableHeight > (progressHeight + measured * 2)) glitch = false;
        // A VisibilityRunnable is posted only when the flag actually changes, so repeated layouts
        // with the same result do no extra work.
        if (owner.controlsVisible != glitch) {
            owner.controlsVisible = glitch;
            view.post(new VisibilityRunnable(owner, 1));
        }

        // The callback's new and old bounds are compared, so a change in height alone never starts
        // the overflow pass.
        boolean widthChanged = r - l != or - ol;
        if (!owner.controlsVisible && widthChanged) {
            view.post(new OverflowRunnable(owner, 1));
        }
    }

    public LayoutChangeListener(PlayerControls owner) {
        super();
        this.owner = owner;
    }
}
