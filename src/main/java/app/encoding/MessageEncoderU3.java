/*
 * Holds one shared encoder for zzof messages. Its static initializer chains nine zzby builders,
 * each seeded from the map of the previous one. It ends by making a read-only copy of the last
 * builder's map; it does not call ProtoRegistry.register, which this class does not import.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzof;

import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class MessageEncoderU3 implements ObjectEncoder {
    public static final MessageEncoderU3 INSTANCE = new MessageEncoderU3();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A message or context of another type fails at these casts with ClassCastException.
        zzof message = (zzof) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Field properties for tags 1 to 9, each builder derived from the previous one
        zzby field1 = new zzby();
        field1.a = 1;
        // Each builder's a is set before its b() result is handed to w0_2.h, and that map seeds
        // the next builder.
        zzby field2 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        zzby field4 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field3.b()));
        field4.a = 4;
        zzby field5 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field4.b()));
        field5.a = 5;
        zzby field6 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field5.b()));
        field6.a = 6;
        zzby field7 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field6.b()));
        field7.a = 7;
        zzby field8 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field7.b()));
        field8.a = 8;
        zzby field9 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field8.b()));
        field9.a = 9;
        // This map comes from the ninth and last builder in the chain.
        HashMap properties = w0_2.h(zzcc.class, field9.b());
        // Copying into a new HashMap first means the read-only view does not follow later changes
        // to properties.
        Collections.unmodifiableMap(new HashMap(properties));
    }
}
