/*
 * Registers a field table for zzmv messages with ProtoRegistry when the class is first
 * initialized, and exposes one shared encoder whose encode method casts its arguments and then
 * throws. The static block runs one zzby builder chain through the numbers 1 to 9, and a second,
 * separate chain through 10 and 11. Only the map made by the second chain reaches the registry.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzmv;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoRegistry;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ElevenStepEncoder implements ObjectEncoder {
    /**
     * Declared before the static block, so it is created first; the first access to it initializes
     * the class and runs that block once.
     */
    public static final ElevenStepEncoder INSTANCE = new ElevenStepEncoder();

    static {
        // Builds the descriptor of each encoded field; the results are not kept.
        zzby field1 = new zzby();
        // Each step sets a on the current builder and passes its b() result, with zzcc.class, to
        // w0_2.h. FieldDescriptorBuilder.next turns that map into the builder for the next number,
        // so the numbers rise by one per step.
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
        zzby field8 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field7.b()));
        field8.a = 8;
        zzby field9 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field8.b()));
        field9.a = 9;
        HashMap properties = w0_2.h(zzcc.class, field9.b());
        // The read-only copy is built and dropped, and properties itself is left as it was.
        Collections.unmodifiableMap(new HashMap<>(properties));
        // A fresh builder starts here instead of one taken from properties, so the steps for 10
        // and 11 are not derived from the chain for 1 to 9.
        zzby field10 = new zzby();
        field10.a = 10;
        zzby field11 = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, field10.b()));
        field11.a = 11;
        // Only the map from the step numbered 11 is passed to the registry.
        ProtoRegistry.register(w0_2.h(zzcc.class, field11.b()));
    }

    /**
     * The casts run before the throw, so an argument of another type fails with
     * ClassCastException; any other argument reaches throw null and raises NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        zzmv message = (zzmv) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Never writes anything; always fails.
        throw null;
    }
}
