/*
 * Holds one shared encoder for zzmx messages. Its static initializer runs two separate builder
 * chains. The first chain has nine builders and ends in a read-only copy of its last map. The
 * second chain starts afresh at a new builder, runs five builders, and only its last map is passed
 * to ProtoRegistry.register.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzmx;

import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class MessageEncoderV2 implements ObjectEncoder {
    public static final MessageEncoderV2 INSTANCE = new MessageEncoderV2();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The casts make a call with another message or context type fail with ClassCastException.
        zzmx message = (zzmx) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Field properties for tags 1 to 9, each builder derived from the previous one
        zzby field1 = new zzby();
        field1.a = 1;
        // Each later builder is seeded by nextBuilder from the map of the one before, with a set
        // before every b() call.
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
        // This map comes from the ninth builder, the end of the first chain.
        HashMap properties = w0_2.h(zzcc.class, field9.b());
        // The copy into a new HashMap keeps the read-only view independent of later changes to
        // properties.
        Collections.unmodifiableMap(new HashMap(properties));
        // Field properties for tags 10 to 14
        zzby field10 = new zzby();
        field10.a = 10;
        zzby field11 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field10.b()));
        field11.a = 11;
        zzby field12 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field11.b()));
        field12.a = 12;
        zzby field13 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field12.b()));
        field13.a = 13;
        zzby field14 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field13.b()));
        field14.a = 14;
        // Only the map from the fourteenth builder reaches ProtoRegistry.register.
        ProtoRegistry.register(w0_2.h(zzcc.class, field14.b()));
    }
}
