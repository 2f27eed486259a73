/*
 * Registers a seven-step field table for zzpc messages with ProtoRegistry when the class
 * initializes, and exposes a single shared encoder that casts its arguments and then throws.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzpc;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;

public final class SevenStepEncoderB implements ObjectEncoder {
    /**
     * Initialized before the static block because of source order, so touching INSTANCE first
     * triggers the registration.
     */
    public static final SevenStepEncoderB INSTANCE = new SevenStepEncoderB();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // The numbers 1 through 7 go to successive builders. Each one after the first is obtained
        // from FieldDescriptorBuilder.next, fed with the w0_2.h map of the previous builder.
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
        zzby field7 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field6.b()));
        field7.a = 7;
        // The registry receives only the final map, the one built after the number 7 is set.
        ProtoRegistry.register(w0_2.h(zzcc.class, field7.b()));
    }

    /**
     * A message that is not a zzpc fails its cast with ClassCastException before the throw
     * statement runs.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzpc message = (zzpc) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
