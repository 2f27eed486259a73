/*
 * Component contract that performs member injection into a CustomCropActivity.
 */
package app.crop;

import com.syvalix.timepass.crop.CustomCropActivity;

public interface CropActivityInjector {
    void injectCrop(CustomCropActivity customCropActivity);
}
