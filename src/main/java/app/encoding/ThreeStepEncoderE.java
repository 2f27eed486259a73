/*
 * Registers a three-step field table for zzrg messages with ProtoRegistry when the class
 * initializes, and exposes a single shared encoder. Its encode casts its arguments and then throws
 * without writing anything.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzrg;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class ThreeStepEncoderE implements ObjectEncoder {
    /**
     * Created before the static block runs; the first access to it initializes the class and
     * performs the registration once.
     */
    public static final ThreeStepEncoderE INSTANCE = new ThreeStepEncoderE();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field3 = new zzby();
        // Unlike the other three-step encoders, this chain starts at 3 and runs 3, 4, 5, so 1 and
        // 2 are never set. Each later builder comes from FieldDescriptorBuilder.next.
        field3.a = 3;
        zzby field4 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field3.b()));
        field4.a = 4;
        zzby field5 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field4.b()));
        field5.a = 5;
        ProtoRegistry.register(w0_2.h(zzcc.class, field5.b()));
    }

    /**
     * The casts run before the throw, so a message that is not a zzrg raises ClassCastException
     * instead of NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzrg message = (zzrg) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
