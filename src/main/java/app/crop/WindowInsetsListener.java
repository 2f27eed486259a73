/*
 * Window insets listener that returns a copy of the insets from replaceSystemWindowInsets, with
 * only the bottom value changed.
 */
package app.crop;

import android.view.View;
import android.view.WindowInsets;

import com.syvalix.timepass.crop.CustomCropActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int defaultFlag = CustomCropActivity.DEFAULT_FLAG;
        // Keep the side and top insets, drop the bottom one.
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
    }
}
