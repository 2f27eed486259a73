/*
 * Holds one shared encoder for zzri messages. On first use of the class, its static initializer
 * derives a second zzby builder from the map of the first and registers the second builder's map
 * through ProtoRegistry.register.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzri;

import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class MessageEncoderV6 implements ObjectEncoder {
    public static final MessageEncoderV6 INSTANCE = new MessageEncoderV6();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A message or context of another type fails at these casts with ClassCastException.
        zzri message = (zzri) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Field properties for tags 1 and 2, the second builder derived from the first
        zzby field1 = new zzby();
        field1.a = 1;
        // The map handed to nextBuilder is made from the first builder's b() result after its a is
        // set, so that assignment must come first.
        zzby field2 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, field2.b()));
    }
}
