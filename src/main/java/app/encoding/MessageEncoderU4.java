/*
 * Holds one shared encoder for zzpd messages. On first use of the class, its static initializer
 * builds a single zzby builder and registers the map that w0_2.h makes from it, with zzcc.class,
 * through ProtoRegistry.register.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzpd;

import com.google.android.gms.internal.play_billing.w0_2;
import registry.ProtoRegistry;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;

public final class MessageEncoderU4 implements ObjectEncoder {
    public static final MessageEncoderU4 INSTANCE = new MessageEncoderU4();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The casts fail with ClassCastException for any other message or context type.
        zzpd message = (zzpd) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Field properties for tag 1
        zzby field1 = new zzby();
        field1.a = 1;
        ProtoRegistry.register(w0_2.h(zzcc.class, field1.b()));
    }
}
