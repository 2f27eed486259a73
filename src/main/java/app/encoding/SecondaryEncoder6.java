/*
 * Exposes a shared encoder for zzrd values; a static block chains three zzby builders with tags 1
 * to 3 and registers only the last one's result.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzrd;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class SecondaryEncoder6 implements ObjectEncoder {
    public static final SecondaryEncoder6 INSTANCE = new SecondaryEncoder6();
    // Field tag properties, built in sequence.
    static {
        // Builders 2 and 3 each come from FieldDescriptorBuilder.next over w0_2.h(zzcc.class,
        // previous.b()), so every step needs the one before it.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        zzby tag3Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag2Builder.b()));
        tag3Builder.a = 3;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag3Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Another argument type throws ClassCastException at these casts.
        zzrd message = (zzrd) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
