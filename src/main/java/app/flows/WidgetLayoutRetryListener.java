/*
 * One-shot layout listener that takes the same steps as WidgetLayoutListener on the widget's
 * contentView.
 */
package app.flows;

import app.io.MediaUtils;
import app.types.DebugLog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class WidgetLayoutRetryListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SdkSettings widget;

    public WidgetLayoutRetryListener(SdkSettings widget) {
        this.widget = widget;
    }

    @Override
    public void onGlobalLayout() {
        // Needs contentView set; removing itself first limits it to one layout pass per
        // registration.
        this.widget.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The cast needs MarginLayoutParams on contentView, or a ClassCastException is thrown.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) widget.contentView.getLayoutParams();
        int pixels = widget.contentView.getWidth() + params.leftMargin + params.rightMargin;
        int height = widget.contentView.getHeight() + params.topMargin + params.bottomMargin;
        MediaUtils.pxToDp(pixels);
        MediaUtils.pxToDp(height);
        DebugLog.log();
    }
}
