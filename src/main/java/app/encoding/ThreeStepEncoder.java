/*
 * Registers a three-step field table for zzpb messages with ProtoRegistry when the class
 * initializes, and provides a single shared encoder that casts its arguments and then throws.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzpb;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class ThreeStepEncoder implements ObjectEncoder {
    /**
     * Built before the static block because static initializers run in source order; the first use
     * of it triggers registration.
     */
    public static final ThreeStepEncoder INSTANCE = new ThreeStepEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The numbers 1, 2 and 3 are set in turn. The second and third builders come from
        // FieldDescriptorBuilder.next, applied to the map from the step before.
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        ProtoRegistry.register(w0_2.h(zzcc.class, field3.b()));
    }

    /**
     * The casts run first, so an argument of another type fails with ClassCastException rather
     * than NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzpb message = (zzpb) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
