/*
 * Supplies one shared encoder for zzeb values; class loading builds a chain of five zzby builders
 * with tags 1 through 5 and registers just the fifth's result.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzeb;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class SecondaryEncoder1 implements ObjectEncoder {
    /**
     * Constructed ahead of the static block, because static initializers run top to bottom.
     */
    public static final SecondaryEncoder1 INSTANCE = new SecondaryEncoder1();
    // Field tag properties, built in sequence.
    static {
        // Every step wraps the previous b() with zzcc.class via w0_2.h, passes it to
        // FieldDescriptorBuilder.next, and stores the next tag in a.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        zzby tag3Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag2Builder.b()));
        tag3Builder.a = 3;
        zzby tag4Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag3Builder.b()));
        tag4Builder.a = 4;
        zzby tag5Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag4Builder.b()));
        tag5Builder.a = 5;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag5Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Any other argument type throws ClassCastException here.
        zzeb message = (zzeb) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
