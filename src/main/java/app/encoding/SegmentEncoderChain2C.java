/*
 * Encodes zzrb messages through one shared INSTANCE, describing two chained fields when the class
 * initializes. The first zzby's map from w0_2.h goes to FieldDescriptorBuilder.describeAndNext,
 * which returns the zzby filled next, and only the second map reaches ProtoRegistry.describe.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzrb;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class SegmentEncoderChain2C implements ObjectEncoder {
    public static final SegmentEncoderChain2C INSTANCE = new SegmentEncoderChain2C();

    static {
        // Describes the fields with tags 1 to 2 in order.
        zzby field1 = new zzby();
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        ProtoRegistry.describe(w0_2.h(zzcc.class, field2.b()));
    }

  @Override
  public final void encode(Object value, Object encoderContext) throws IOException {
    // A value that is not a zzrb, or a context that is not an ObjectEncoderContext, fails on these
    // casts with ClassCastException.
    zzrb message = (zzrb) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
