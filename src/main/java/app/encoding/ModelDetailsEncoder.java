/*
 * Registers a two-step field table for zzsc messages with ProtoRegistry during class
 * initialization and provides one shared encoder. Its encode method casts the message and the
 * context, then throws without writing any output.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzsc;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class ModelDetailsEncoder implements ObjectEncoder {
    /**
     * Created before the static block, so reaching it for the first time also performs the
     * registration, once.
     */
    public static final ModelDetailsEncoder INSTANCE = new ModelDetailsEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The number 1 is set on a fresh builder, and FieldDescriptorBuilder.next builds the one
        // that receives 2 from the resulting map.
        field1.a = 1;
        zzby field2 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, field2.b()));
    }

    /**
     * The casts come first, so a non-zzsc message fails with ClassCastException before the throw.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzsc message = (zzsc) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
