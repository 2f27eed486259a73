/*
 * Registers a one-step field table for zzsp messages with ProtoRegistry when the class loads, and
 * exposes a single shared encoder that casts its inputs and then throws.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzsp;
import com.google.android.gms.internal.play_billing.w0_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class OneStepEncoderB implements ObjectEncoder {
    /**
     * Built ahead of the static block, since static initializers run in the order they are
     * written.
     */
    public static final OneStepEncoderB INSTANCE = new OneStepEncoderB();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // Only the number 1 is set, and the map from this single builder is handed to the registry
        // without a FieldDescriptorBuilder step.
        field1.a = 1;
        ProtoRegistry.register(w0_2.h(zzcc.class, field1.b()));
    }

    /**
     * A non-zzsp message fails its cast with ClassCastException; every other call ends in
     * NullPointerException from throw null.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzsp message = (zzsp) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
