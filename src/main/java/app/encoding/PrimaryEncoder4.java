/*
 * Provides one shared encoder for zzoy values; its static block chains two zzby builders tagged 1
 * and 2 and registers the final result with ProtoRegistry.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzoy;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class PrimaryEncoder4 implements ObjectEncoder {
    public static final PrimaryEncoder4 INSTANCE = new PrimaryEncoder4();
    // Field tag properties, built in sequence.
    static {
        // The chain starts from a new builder; the next comes from FieldDescriptorBuilder.next
        // over w0_2.h(zzcc.class, previous.b()), then gets its tag in a.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag2Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Casts throw ClassCastException on any other type.
        zzoy message = (zzoy) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
