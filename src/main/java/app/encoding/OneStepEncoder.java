/*
 * Registers a one-step field table for zzmu messages with ProtoRegistry during class
 * initialization and offers one shared encoder whose encode casts its arguments and then throws.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzmu;
import com.google.android.gms.internal.play_billing.w0_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class OneStepEncoder implements ObjectEncoder {
    /**
     * Created first, because the static block follows it in source order; the first use of
     * INSTANCE triggers that block.
     */
    public static final OneStepEncoder INSTANCE = new OneStepEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // With a single number 1, the map from this builder is registered directly, and no
        // FieldDescriptorBuilder step is involved.
        field1.a = 1;
        ProtoRegistry.register(w0_2.h(zzcc.class, field1.b()));
    }

    /**
     * Casting happens before the throw, so an argument of the wrong type shows up as
     * ClassCastException rather than NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzmu message = (zzmu) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
