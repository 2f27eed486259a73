/*
 * One-shot layout listener that measures the widget's contentView including its margins and
 * converts both sizes to dp.
 */
package app.flows;

import app.io.MediaUtils;
import app.types.DebugLog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SdkSettings widget;

    public WidgetLayoutListener(SdkSettings widget) {
        this.widget = widget;
    }

    @Override
    public void onGlobalLayout() {
        // Needs contentView already set; removing itself first limits it to one layout pass.
        this.widget.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Throws ClassCastException unless contentView's layout params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) widget.contentView.getLayoutParams();
        int pixels = widget.contentView.getWidth() + params.leftMargin + params.rightMargin;
        int height = widget.contentView.getHeight() + params.topMargin + params.bottomMargin;
        MediaUtils.pxToDp(pixels);
        MediaUtils.pxToDp(height);
        DebugLog.log();
    }
}
