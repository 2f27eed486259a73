/*
 * Static one-call wrappers over Android platform methods: a blend-mode color filter, a view's
 * transition visibility, a notification delegate package, a render node's compositing layer, and
 * saving styleable attribute data for a ViewPager2. Each method passes its arguments through
 * unchanged. The wrapped methods exist from API level 29, so callers must run there or check the
 * level first.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CompatHelpers {
    public static BlendModeColorFilter blendColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void setViewTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void saveViewPagerAttributes(
            ViewPager2 pager, Context context,
            int[] attrs,
            AttributeSet attributeSet,
            TypedArray typedArray
    ) {
        // Passes 0 for both the default style attribute and the default style resource, so only
        // the given attribute set and typed array are recorded.
        pager.saveAttributeDataForStyleable(
                context,
                attrs,
                attributeSet,
                typedArray,
                0,
                0
        );
    }
}
