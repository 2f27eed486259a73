/*
 * Registers a six-step field table for zzcy messages with ProtoRegistry during class
 * initialization and offers one shared encoder. Its encode casts both arguments and then throws
 * without writing.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcy;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class SixStepEncoder implements ObjectEncoder {
    /**
     * Constructed before the static block, which runs once when the class is first used through
     * this field.
     */
    public static final SixStepEncoder INSTANCE = new SixStepEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The numbers 1 to 6 are set in order. Each builder after the first is produced by
        // FieldDescriptorBuilder.next from the map the previous step built with zzcc.class.
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        zzby field4 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field3.b()));
        field4.a = 4;
        zzby field5 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field4.b()));
        field5.a = 5;
        zzby field6 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field5.b()));
        field6.a = 6;
        // Only the map from the sixth step is given to the registry.
        ProtoRegistry.register(w0_2.h(zzcc.class, field6.b()));
    }

    /**
     * A non-zzcy message raises ClassCastException at the cast, ahead of the NullPointerException
     * that throw null produces.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzcy message = (zzcy) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
