/*
 * Provides the shared ObjectEncoder for zzmi messages. Loading the class runs the static
 * initializer. That block passes the property maps for the numbers 1 and 2 to
 * FieldDescriptorBuilder.nextBuilder and registers the map for 3 through ProtoRegistry.register.
 * encode casts its arguments to zzmi and ObjectEncoderContext and adds nothing to the context.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzmi;
import com.google.android.gms.internal.play_billing.w0_2;
import builders.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsEncoder2 implements ObjectEncoder {
    public static final MetricsEncoder2 INSTANCE = new MetricsEncoder2();

    public MetricsEncoder2() {
    }

    // Builds the property maps for tags 1 to 3.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        // nextBuilder receives the map for the current number and returns the zzby used for the
        // next one. Only the map for 3 goes to the registry.
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 2;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 3;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Other value types are rejected here with ClassCastException.
        zzmi message = (zzmi) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
