/*
 * Encodes zzmr messages through one shared INSTANCE. When the class initializes, it sets a to 1 on
 * a new zzby and passes the HashMap that w0_2.h builds from zzcc.class and that zzby's b() to
 * ProtoRegistry.describe.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzmr;
import com.google.android.gms.internal.play_billing.w0_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class SegmentEncoderChain1F implements ObjectEncoder {
    public static final SegmentEncoderChain1F INSTANCE = new SegmentEncoderChain1F();

    static {
        // Describes the field with tag 1.
        zzby field1 = new zzby();
        field1.a = 1;
        ProtoRegistry.describe(w0_2.h(zzcc.class, field1.b()));
    }

  @Override
  public final void encode(Object value, Object encoderContext) throws IOException {
    // A value that is not a zzmr, or a context that is not an ObjectEncoderContext, fails on these
    // casts with ClassCastException.
    zzmr message = (zzmr) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
