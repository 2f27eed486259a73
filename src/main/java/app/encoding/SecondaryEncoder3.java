/*
 * Holds the shared encoder for zznw values; a static block links four zzby builders tagged 1 to 4
 * and hands the fourth's result to ProtoRegistry.register.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznw;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class SecondaryEncoder3 implements ObjectEncoder {
    public static final SecondaryEncoder3 INSTANCE = new SecondaryEncoder3();
    // Field tag properties, built in sequence.
    static {
        // Each builder after the first is returned by FieldDescriptorBuilder.next from
        // w0_2.h(zzcc.class, previous.b()), so the steps depend on running in this order.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        zzby tag3Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag2Builder.b()));
        tag3Builder.a = 3;
        zzby tag4Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag3Builder.b()));
        tag4Builder.a = 4;
        // Only the last link in the chain is registered directly; tags 1 to 3 reach it through the
        // chain.
        ProtoRegistry.register(w0_2.h(zzcc.class, tag4Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Other argument types throw ClassCastException.
        zznw message = (zznw) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
