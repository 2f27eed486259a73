/*
 * Provides the shared ObjectEncoder for zzow messages. The static initializer chains zzby builders
 * through FieldDescriptorBuilder.nextBuilder for the numbers 1 to 8. For 9 it builds a map without
 * passing it to nextBuilder. It then starts a new zzby for 10, chains once more and hands the map
 * for 11 to ProtoRegistry.register. encode casts its arguments to zzow and ObjectEncoderContext
 * and adds no fields.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzow;
import com.google.android.gms.internal.play_billing.w0_2;
import builders.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class MetricsEncoder4 implements ObjectEncoder {
    public static final MetricsEncoder4 INSTANCE = new MetricsEncoder4();

    public MetricsEncoder4() {
    }

    // Builds the property maps for tags 1 to 11.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        // Each nextBuilder call takes the map for the current number and returns the zzby for the
        // next one, giving eight chained steps from 1 to 8.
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
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 7;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 8;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 9;
        HashMap map = w0_2.h(zzcc.class, builder.b());
        Collections.unmodifiableMap(new HashMap<>(map));
        // The builder for 10 is a fresh zzby rather than one returned by nextBuilder, so the chain
        // restarts here and covers only 10 and 11.
        builder = new zzby();
        builder.a = 10;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 11;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value other than a zzow fails this cast with ClassCastException.
        zzow message = (zzow) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
