/*
 * Replaces whatever the banner layout holds with one given view when run. The layout, view and
 * params are fixed at construction, so the same instance repeats the same swap on every run. Each
 * run first clears the layout, then detaches the view from any current parent, stores it in the
 * layout's field a, and inserts it at index 0.
 */
package banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;

public final class BannerViewAttacher implements Runnable {
    public final ISDemandOnlyBannerLayout bannerLayout;
    public final View view;
    public final FrameLayout.LayoutParams layoutParams;

    public BannerViewAttacher(ISDemandOnlyBannerLayout bannerLayout, View view, FrameLayout.LayoutParams layoutParams) {
        this.bannerLayout = bannerLayout;
        this.view = view;
        this.layoutParams = layoutParams;
    }

    @Override public void run() {
        // Clearing first means the layout holds only this view once run finishes.
        bannerLayout.removeAllViews();

        View view = this.view;
        // Detach the view from any previous parent before adding it to the banner layout
        ViewParent viewParent = view.getParent();
        // Android throws IllegalStateException when addView gets a view that already has a parent,
        // so detaching must come before the add. A parent that is not a ViewGroup is left as it
        // is.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        bannerLayout.a = view;
        // Index 0 puts the view first among the layout's children. After the clear above it is the
        // only child.
        bannerLayout.addView(view, 0, layoutParams);
    }
}
