/*
 * Registers a three-step field table for zzrf messages with ProtoRegistry when the class loads,
 * and offers a single shared encoder. encode casts the message and the context and then throws,
 * writing nothing.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzrf;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class ThreeStepEncoderC implements ObjectEncoder {
    /**
     * Initialized before the static block, in source order, so the first reference to this field
     * triggers the registration.
     */
    public static final ThreeStepEncoderC INSTANCE = new ThreeStepEncoderC();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The numbers 1, 2 and 3 are set in ascending order. Each later builder is returned by
        // FieldDescriptorBuilder.next for the map built from the previous one.
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        ProtoRegistry.register(w0_2.h(zzcc.class, field3.b()));
    }

    /**
     * Wrong argument types surface as ClassCastException from the casts; otherwise the call ends
     * with NullPointerException from throw null.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzrf message = (zzrf) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
