/*
 * Provides the shared ObjectEncoder for zzcm messages. Loading the class runs the static
 * initializer. It chains zzby builders through FieldDescriptorBuilder.nextBuilder for the numbers
 * 1 to 4 and hands the map for 5 to ProtoRegistry.register. encode casts its arguments to zzcm and
 * ObjectEncoderContext and writes no fields.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcm;
import com.google.android.gms.internal.play_billing.w0_2;
import builders.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsEncoderG0 implements ObjectEncoder {
    public static final MetricsEncoderG0 INSTANCE = new MetricsEncoderG0();

    public MetricsEncoderG0() {
    }

    // Builds the property maps for tags 1 to 5.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        // Each nextBuilder call takes the map for the current number and returns the zzby on which
        // the next number is set, so the maps are built strictly from 1 to 5.
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 2;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 3;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 4;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 5;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Other value or context types fail these casts with ClassCastException.
        zzcm message = (zzcm) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
