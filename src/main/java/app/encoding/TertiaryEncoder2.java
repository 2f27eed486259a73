/*
 * Defines a shared encoder for zzmt values; its static block makes one zzby builder with tag 1 and
 * registers its result with ProtoRegistry, with no chaining step.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzmt;
import com.google.android.gms.internal.play_billing.w0_2;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class TertiaryEncoder2 implements ObjectEncoder {
    public static final TertiaryEncoder2 INSTANCE = new TertiaryEncoder2();
    // Field tag property for the single field.
    static {
        // With a single tag, w0_2.h(zzcc.class, b()) goes straight to ProtoRegistry.register.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag1Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Another argument type throws ClassCastException.
        zzmt message = (zzmt) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
