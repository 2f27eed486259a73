/*
 * Holds one shared encoder for zzqh messages. On first use of the class, its static initializer
 * chains four zzby builders through FieldDescriptorBuilder.nextBuilder and registers the map from
 * the fourth one with ProtoRegistry.register.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqh;

import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class MessageEncoderV5 implements ObjectEncoder {
    public static final MessageEncoderV5 INSTANCE = new MessageEncoderV5();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The casts fail with ClassCastException for any other message or context type.
        zzqh message = (zzqh) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Field properties for tags 1 to 4, each builder derived from the previous one
        zzby field1 = new zzby();
        field1.a = 1;
        // Each builder after the first is seeded from the map w0_2.h makes from its predecessor's
        // b() result, taken after a is set.
        zzby field2 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field1.b()));
        field2.a = 2;
        zzby field3 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field2.b()));
        field3.a = 3;
        zzby field4 = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, field3.b()));
        field4.a = 4;
        // If registration or any earlier step throws, class initialization fails and later uses of
        // the class raise NoClassDefFoundError.
        ProtoRegistry.register(w0_2.h(zzcc.class, field4.b()));
    }
}
