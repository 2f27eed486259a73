/*
 * Binds VisionTaskBase to SegmentationMask results and the Segmenter interface, passing the given
 * ModelTask and Executor straight to the base class with no logic of its own.
 */
package segmentation;

import android.annotation.SuppressLint;

import common.ModelTask;

import java.util.concurrent.Executor;

import segmentationapi.SegmentationMask;
import segmentationapi.Segmenter;

import visioncommon.VisionTaskBase;

@SuppressLint("RestrictedApi")
public final class ImageSegmenterTask extends VisionTaskBase<SegmentationMask> implements Segmenter {
    public ImageSegmenterTask(ModelTask base, Executor executor){
        super(base, executor);
    }
}
