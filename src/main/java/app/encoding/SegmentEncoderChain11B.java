/*
 * Encodes zzsd messages through one shared INSTANCE and, when the class initializes, builds eleven
 * zzby objects with a values 1 to 11. The first nine are linked by eight
 * FieldDescriptorBuilder.describeAndNext calls, each taking the HashMap from w0_2.h and returning
 * the next zzby. A fresh zzby then begins the pair for 10 and 11, joined by one more call. Only
 * the map built from field11 reaches ProtoRegistry.describe.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzsd;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptor.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class SegmentEncoderChain11B implements ObjectEncoder {
    /**
     * Assigned before the static block runs, since static initializers execute in source order.
     */
    public static final SegmentEncoderChain11B INSTANCE = new SegmentEncoderChain11B();

    static {
        // Describes the fields with tags 1 to 9 in order, then 10 and 11 as a second chain.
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
        zzby field6 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field5.b()));
        field6.a = 6;
        zzby field7 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field6.b()));
        field7.a = 7;
        zzby field8 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field7.b()));
        field8.a = 8;
        zzby field9 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field8.b()));
        field9.a = 9;
        HashMap hashMap = w0_2.h(zzcc.class, field9.b());
        Collections.unmodifiableMap(new HashMap<>(hashMap));
        // Unlike field2 to field9 and field11, this zzby does not come from describeAndNext, so no
        // earlier map is passed on before it is created.
        zzby field10 = new zzby();
        field10.a = 10;
        zzby field11 = FieldDescriptorBuilder.describeAndNext(w0_2.h(zzcc.class, field10.b()));
        field11.a = 11;
        ProtoRegistry.describe(w0_2.h(zzcc.class, field11.b()));
    }

  @Override
  public final void encode(Object value, Object encoderContext) throws IOException {
    // A value that is not a zzsd, or a context that is not an ObjectEncoderContext, fails on these
    // casts with ClassCastException.
    zzsd message = (zzsd) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
    throw null;
  }
}
