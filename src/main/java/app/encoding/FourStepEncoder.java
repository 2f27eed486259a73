/*
 * Registers a four-step field table for zzlw messages with ProtoRegistry during class
 * initialization and offers one shared encoder instance. Its encode method casts the message and
 * the context and then throws, writing nothing.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzlw;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class FourStepEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, because static initializers run in the order they
     * appear in the source.
     */
    public static final FourStepEncoder INSTANCE = new FourStepEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The numbers 1 to 4 are set in order. Each builder after the first comes from
        // FieldDescriptorBuilder.next, applied to the map built from the step before.
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        zzby field4 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field3.b()));
        field4.a = 4;
        ProtoRegistry.register(w0_2.h(zzcc.class, field4.b()));
    }

    /**
     * A message that is not a zzlw fails the cast with ClassCastException before the throw is
     * reached.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzlw message = (zzlw) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
