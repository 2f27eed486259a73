/*
 * Provides the shared ObjectEncoder for zzcn messages. Loading the class runs the static
 * initializer, which passes the property map for each of the numbers 1 and 2 to
 * FieldDescriptorBuilder.nextBuilder and hands the map for 3 to ProtoRegistry.register. encode
 * only casts its arguments to zzcn and ObjectEncoderContext and writes no fields.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcn;
import com.google.android.gms.internal.play_billing.w0_2;
import builders.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsEncoder0 implements ObjectEncoder {
    public static final MetricsEncoder0 INSTANCE = new MetricsEncoder0();

    public MetricsEncoder0() {
    }

    // Builds the property maps for tags 1 to 3.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        // nextBuilder takes the map made for the current number and returns the zzby on which the
        // next number is set. Only the final map, for 3, reaches ProtoRegistry.register.
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 2;
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 3;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value other than a zzcn is rejected here with ClassCastException before the method
        // reaches its throw.
        zzcn message = (zzcn) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
