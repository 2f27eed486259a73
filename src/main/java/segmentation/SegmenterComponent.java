/*
 * Creates a new ImageSegmenter for each options object given to createSegmenter, combining it with
 * the stored SdkContext and the logger from zztr.b().
 */
package segmentation;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztg;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztr;

import common.InstanceFactory;
import common.SdkContext;

import options.SegmenterOptions;

public final class SegmenterComponent extends InstanceFactory {
    public final SdkContext context;

    public SegmenterComponent(SdkContext context) {
        this.context = context;
    }

    @Override
    public final Object createSegmenter(Object obj) {
        // The argument must be a SegmenterOptions, or the cast throws ClassCastException.
        SegmenterOptions image = (SegmenterOptions) obj;
        // read keeps ImageSegmenter initialized before the logger is fetched
        Object frameHelper = ImageSegmenter.FRAME_HELPER;
        zztg logger = zztr.b();
        return new ImageSegmenter(this.context, image, logger);
    }
}
