/*
 * Declares a shared encoder for zzpa values; loading the class chains two zzby builders, tags 1
 * then 2, and registers the second builder's result with ProtoRegistry.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzpa;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class TertiaryEncoder4 implements ObjectEncoder {
    public static final TertiaryEncoder4 INSTANCE = new TertiaryEncoder4();
    // Field tag properties, built in sequence.
    static {
        // The first builder's b() is wrapped with zzcc.class by w0_2.h and passed to
        // FieldDescriptorBuilder.next, which returns the builder for tag 2.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag2Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Other argument types throw ClassCastException.
        zzpa message = (zzpa) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
