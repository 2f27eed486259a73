/*
 * Registers a two-step field table for zzso messages with ProtoRegistry when the class loads, and
 * exposes a single shared encoder. Its encode method casts both arguments and then throws,
 * producing nothing.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzso;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class TwoStepEncoderB implements ObjectEncoder {
    /**
     * Initialized ahead of the static block, which runs once the first time this field is
     * accessed.
     */
    public static final TwoStepEncoderB INSTANCE = new TwoStepEncoderB();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The number 1 is set first. The builder for 2 is then obtained from
        // FieldDescriptorBuilder.next applied to the map from the first builder.
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, field2.b()));
    }

    /**
     * The casts come before the throw, so an argument of the wrong type fails with
     * ClassCastException rather than NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzso message = (zzso) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
