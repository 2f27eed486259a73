/*
 * Provides one shared encoder for zzpy values; its static block chains five zzby builders, tags
 * them 1 through 5 in order, and registers only the last result with ProtoRegistry.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzpy;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class PrimaryEncoder5 implements ObjectEncoder {
    /**
     * Built before the static block below runs, as static initializers execute in textual order.
     */
    public static final PrimaryEncoder5 INSTANCE = new PrimaryEncoder5();
    // Field tag properties, built in sequence.
    static {
        // Each step feeds w0_2.h(zzcc.class, previous.b()) to FieldDescriptorBuilder.next and sets
        // the returned builder's a to the next tag.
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
        // Other argument types fail here with ClassCastException.
        zzpy message = (zzpy) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
