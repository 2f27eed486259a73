/*
 * Registers a four-step field table for zzqc messages with ProtoRegistry when the class
 * initializes, and exposes a single shared encoder. encode casts both arguments and then throws
 * without writing.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqc;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class FourStepEncoderB implements ObjectEncoder {
    /**
     * Built before the static block, since static initializers run in source order; the first use
     * of it triggers the registration.
     */
    public static final FourStepEncoderB INSTANCE = new FourStepEncoderB();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The numbers 1 to 4 are set in ascending order. Each later builder is produced by
        // FieldDescriptorBuilder.next from the previous step's w0_2.h map.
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
     * Wrong argument types surface as ClassCastException from the casts; any other call ends at
     * throw null with NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzqc message = (zzqc) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
