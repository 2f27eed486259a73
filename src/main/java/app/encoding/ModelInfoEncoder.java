/*
 * Registers a one-step field table for zzre messages with ProtoRegistry when the class
 * initializes, and exposes a single shared encoder that casts its arguments and then throws.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzre;
import com.google.android.gms.internal.play_billing.w0_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class ModelInfoEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block, which runs once on the first access to the class.
     */
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The only number is 1, so no FieldDescriptorBuilder step is needed; the map from this
        // single builder goes straight to the registry.
        field1.a = 1;
        ProtoRegistry.register(w0_2.h(zzcc.class, field1.b()));
    }

    /**
     * A message that is not a zzre raises ClassCastException at the cast; otherwise throw null
     * raises NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzre message = (zzre) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
