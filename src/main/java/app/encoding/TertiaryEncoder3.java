/*
 * Declares a shared encoder for zznx values; at class load two zzby builders tagged 1 and 2 are
 * chained and the second's result goes to ProtoRegistry.register.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznx;
import com.google.android.gms.internal.play_billing.w0_2;
import descriptors.FieldDescriptorBuilder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.ProtoRegistry;

import java.io.IOException;

public final class TertiaryEncoder3 implements ObjectEncoder {
    public static final TertiaryEncoder3 INSTANCE = new TertiaryEncoder3();
    // Field tag properties, built in sequence.
    static {
        // FieldDescriptorBuilder.next turns w0_2.h(zzcc.class, tag1Builder.b()) into the tag 2
        // builder, whose a is set only after that call.
        zzby tag1Builder = new zzby();
        tag1Builder.a = 1;
        zzby tag2Builder = FieldDescriptorBuilder.next(w0_2.h(zzcc.class, tag1Builder.b()));
        tag2Builder.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, tag2Builder.b()));
    }
    @Override
    public final void encode(Object value, Object contextObject) throws IOException {
        // Casts throw ClassCastException on other types.
        zznx message = (zznx) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
