/*
 * Carries the data of one segmentation run: latency, error code, frame and the owning segmenter.
 * ImageSegmenter.logMetrics creates it, and its a() turns that data into a log event only when the
 * logger's check passes, so the event is not built for runs that would not be logged.
 */
package segmentation;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznf;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzng;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzni;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznm;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzno;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzny;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznz;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzob;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqo;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqq;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztf;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztj;

import input.InputFrame;

import java.util.Objects;

import visioncommon.ImageMetrics;

public final class InferenceMetadata implements zztf {
    public final long elapsedTime;
    public final zznz errorCode;
    public final InputFrame frame;
    public final ImageSegmenter segmenter;

    @Override
    public final zztj a() {
        ImageSegmenter imageSegmenter = this.segmenter;
        Objects.requireNonNull(imageSegmenter);
        zzob zzobVar = new zzob();
        zzobVar.c = zzny.TYPE_THICK;
        zzqo zzqoVar = new zzqo();
        zznm zznmVar = new zznm();
        // Masking clears the sign bit, so non-negative latencies pass unchanged and, for example,
        // -1 becomes Long.MAX_VALUE.
        zznmVar.a = this.elapsedTime & Long.MAX_VALUE;
        zznmVar.b = this.errorCode;
        // Read from the segmenter when the event is built, not stored at construction.
        zznmVar.c = Boolean.valueOf(imageSegmenter.firstFrame);
        zznmVar.e = true;
        zznmVar.d = true;
        zzqoVar.a = new zzno(zznmVar);
        ImageMetrics helper = ImageSegmenter.FRAME_HELPER;
        InputFrame image = this.frame;
        Objects.requireNonNull(helper);
        int i = image.format;
        // The same sign-bit masking is applied to the frame size.
        int a = ImageMetrics.getSize(image) & Integer.MAX_VALUE;
        zznf zznfVar = new zznf();
        // Maps format codes to labels: -1 bitmap, 17 NV21, 35 YUV_420_888, 16 NV16, 842094169
        // YV12, and anything else unknown.
        zznfVar.a = i != -1 ? i != 17 ? i != 35 ? i != 16 ? i != 842094169 ? zzng.UNKNOWN_FORMAT : zzng.YV12 : zzng.NV16 : zzng.YUV_420_888 : zzng.NV21 : zzng.BITMAP;
        zznfVar.b = a;
        zzqoVar.b = new zzni(zznfVar);
        zzqoVar.c = imageSegmenter.metadata;
        zzobVar.d = new zzqq(zzqoVar);
        return new zztj(zzobVar, 0);
    }

    public InferenceMetadata(ImageSegmenter imageSegmenter, long elapsedTime, zznz errorCode, InputFrame frame) {
        this.segmenter = imageSegmenter;
        this.elapsedTime = elapsedTime;
        this.errorCode = errorCode;
        this.frame = frame;
    }
}
