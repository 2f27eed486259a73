/*
 * Provides the shared ObjectEncoder for zzqm messages. Loading the class runs the static
 * initializer. It chains zzby builders through FieldDescriptorBuilder.nextBuilder for the numbers
 * 1 to 5 and passes the map for 6 to ProtoRegistry.register, each map made by w0_2.h for
 * zzcc.class. encode casts its arguments to zzqm and ObjectEncoderContext and adds nothing to the
 * context.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqm;
import com.google.android.gms.internal.play_billing.w0_2;
import builders.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsEncoder6 implements ObjectEncoder {
    public static final MetricsEncoder6 INSTANCE = new MetricsEncoder6();

    public MetricsEncoder6() {
    }

    // Builds the property maps for tags 1 to 6.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        // nextBuilder takes the current number's map and returns the zzby for the next number, so
        // the six maps are built in order and only the last one is registered.
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 2;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 3;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 4;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 5;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 6;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Other value or context types fail these casts with ClassCastException.
        zzqm message = (zzqm) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
