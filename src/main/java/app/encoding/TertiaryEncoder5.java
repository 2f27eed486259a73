/*
 * Provides a shared encoder for zzqa values; its static block chains two zzby builders tagged 1
 * and 2, registering only the second's result with ProtoRegistry.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqa;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class TertiaryEncoder5 implements ObjectEncoder {
    public static final TertiaryEncoder5 INSTANCE = new TertiaryEncoder5();
    // Field tag properties, built in sequence.
    static {
        // Tag 2's builder is returned by FieldDescriptorBuilder.next for w0_2.h(zzcc.class,
        // tag1Builder.b()); tag 1's result is not registered directly.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag2Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // A value or context of another type throws ClassCastException.
        zzqa message = (zzqa) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
