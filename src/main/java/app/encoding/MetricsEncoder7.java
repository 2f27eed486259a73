/*
 * Provides the shared ObjectEncoder for zzrn messages. The static initializer builds a single
 * property map from a zzby with a set to 1 and registers it through ProtoRegistry.register, with
 * no nextBuilder step. encode casts its arguments to zzrn and ObjectEncoderContext and adds no
 * fields.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzrn;
import com.google.android.gms.internal.play_billing.w0_2;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsEncoder7 implements ObjectEncoder {
    public static final MetricsEncoder7 INSTANCE = new MetricsEncoder7();

    public MetricsEncoder7() {
    }

    // Builds the property map for tag 1.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a zzrn fails this cast with ClassCastException.
        zzrn message = (zzrn) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
