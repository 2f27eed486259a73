/*
 * Encodes zznu messages through one shared INSTANCE and, when the class initializes, describes
 * five fields in a chain. Four FieldDescriptorBuilder.describeAndNext calls link the five zzby
 * objects, each call taking the HashMap that w0_2.h builds from zzcc.class and the zzby just
 * filled, and returning the next one. The fifth map goes to ProtoRegistry.describe.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznu;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class SegmentEncoderChain5B implements ObjectEncoder {
    /**
     * Assigned before the static block runs, since static initializers execute in source order.
     */
    public static final SegmentEncoderChain5B INSTANCE = new SegmentEncoderChain5B();

    static {
        // Describes the fields with tags 1 to 5 in order.
        zzby field1 = new zzby();
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        zzby field4 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field3.b()));
        field4.a = 4;
        zzby field5 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field4.b()));
        field5.a = 5;
        ProtoRegistry.describe(w0_2.h(zzcc.class, field5.b()));
    }

  @Override
  public final void encode(Object value, Object encoderContext) throws IOException {
    // A value that is not a zznu, or a context that is not an ObjectEncoderContext, fails on these
    // casts with ClassCastException.
    zznu message = (zznu) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
