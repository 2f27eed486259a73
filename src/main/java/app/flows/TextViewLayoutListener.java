/*
 * One-shot layout listener for the SdkSettings placeholder label: it measures the label's outer
 * size in pixels and converts it to dp.
 */
package app.flows;

import app.io.MediaUtils;
import app.types.DebugLog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class TextViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextView textView;
    public final SdkSettings widget;

    public TextViewLayoutListener(SdkSettings widget, TextView textView) {
        this.widget = widget;
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means it runs for only one layout pass per registration.
        this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The cast needs MarginLayoutParams, which the LinearLayout.LayoutParams set in
        // SdkSettings provides.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Outer size includes margins, e.g. a width of 300 px with left and right margins of 8 px
        // gives 316 px.
        int widthPixels = textView.getWidth() + params.leftMargin + params.rightMargin;
        int heightPixels = textView.getHeight() + params.topMargin + params.bottomMargin;
        MediaUtils.pxToDp(widthPixels);
        MediaUtils.pxToDp(heightPixels);
        DebugLog.log();
        this.widget.getClass();
    }
}
