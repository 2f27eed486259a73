/*
 * Runs member injection for a crop activity the first time a context becomes available to it.
 */
package app.crop;

import android.content.Context;

import com.syvalix.timepass.crop.CustomCropActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CropActivityContextListener implements OnContextAvailableListener {
    public final HiltCropActivity activity;

    public CropActivityContextListener(HiltCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltCropActivity activity = this.activity;
        // The flag is set before injecting, so later context callbacks do nothing and injectCrop
        // runs at most once per instance.
        if (activity.injected) return;
        activity.injected = true;
        ((CropActivityInjector) activity.generatedComponent()).injectCrop((CustomCropActivity) activity);
    }
}
